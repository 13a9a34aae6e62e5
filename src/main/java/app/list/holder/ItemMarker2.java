package app.list.holder;

// Marker interface without members
public interface ItemMarker2  {

}
