package app.display;

import java.util.LinkedHashMap;

/**
 * like RecordGroup but entries stored in an insertion-ordered map instead of a list
 */
public final class IndexedRecordGroup
{
  public String name;
  public String description;
  public LinkedHashMap entries;

  public IndexedRecordGroup() {
    // entries starts empty; iteration keeps insertion order, so display order follows the order of
    // puts.
    entries = new LinkedHashMap();
  }
}
