/*
 * Static helpers that register view properties with an Android PropertyMapper during layout
 * inspection, with one helper per property name. Each returns the integer id the mapper assigns,
 * and callers keep these ids to write property values later. The mapper method each helper calls
 * (object, int, int enum or boolean) fixes how that property's value is typed.
 */
package app.view.compat;

import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public abstract class ViewAttributeMapper {

   public static int mapAutoSizeTextType(PropertyMapper mapper, int attributeId, IntFunction mapping) {
      // The mapping turns each stored int into the enum name the inspector displays.
      return mapper.mapIntEnum("autoSizeTextType", attributeId, mapping);
   }

   public static int mapBackgroundTint(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("backgroundTint", attributeId);
   }

   public static int mapBackgroundTintMode(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("backgroundTintMode", attributeId);
   }

   public static int mapBaselineAligned(PropertyMapper mapper) {
      // Unlike the other helpers, this uses the fixed platform attribute instead of an id supplied
      // by the caller.
      return mapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
   }

   public static int mapCheckMarkTintMode(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("checkMarkTintMode", attributeId);
   }

   public static int mapTint(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("tint", attributeId);
   }

   public static int mapTintMode(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("tintMode", attributeId);
   }

   /**
    * Thrown by an inspection companion when properties are read before its mapProperties call has
    * filled in the ids.
    */
   public static InspectionCompanion.UninitializedPropertyMapException newUninitializedException() {
      return new InspectionCompanion.UninitializedPropertyMapException();
   }

   public static int mapAutoSizeMaxTextSize(PropertyMapper mapper, int attributeId) {
      // The auto-size bounds and step size are mapped as plain ints, unlike the tint values, which
      // are mapped as objects.
      return mapper.mapInt("autoSizeMaxTextSize", attributeId);
   }

   public static int mapAutoSizeMinTextSize(PropertyMapper mapper, int attributeId) {
      return mapper.mapInt("autoSizeMinTextSize", attributeId);
   }

   public static int mapAutoSizeStepGranularity(PropertyMapper mapper, int attributeId) {
      return mapper.mapInt("autoSizeStepGranularity", attributeId);
   }

   public static int mapButtonTint(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("buttonTint", attributeId);
   }

   public static int mapButtonTintMode(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("buttonTintMode", attributeId);
   }

   public static int mapCheckMarkTint(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("checkMarkTint", attributeId);
   }

   public static int mapDrawableTint(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("drawableTint", attributeId);
   }

   public static int mapDrawableTintMode(PropertyMapper mapper, int attributeId) {
      return mapper.mapObject("drawableTintMode", attributeId);
   }
}
