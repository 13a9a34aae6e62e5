package app.display;

import java.util.ArrayList;

/**
 * represents a named, described list of items
 */
public final class RecordGroup
{
  public String path;
  public String name;
  public String description;
  public ArrayList items;

  public RecordGroup() {
    // items starts empty, never null, so callers can add without checking.
    items = new ArrayList();
  }
}
