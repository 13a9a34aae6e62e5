/*
 * Comparator whose kind selects one of five orderings: files with directories first by name
 * ascending or descending, numbered strings first, BaseDialog objects by sortKey, and strings
 * ignoring case.
 */
package app.util2;

import app.menu.BaseDialog;

import java.io.File;
import java.util.Comparator;

public final class AutoStartSwitchListener implements Comparator {
    public final int kind;

    public AutoStartSwitchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int compareTo;
        switch (this.kind) {
            case 0:
                // Directories first, then by name ascending
                File file = (File) obj;
                File file2 = (File) obj2;
                // Returns -1 only when obj is a directory and obj2 a regular file, and the reverse
                // pair gives 1. Same-type pairs fall back to name order, so directory "b" sorts
                // before file "a".
                if (!file.isDirectory() || !file2.isFile()) {
                    return (file.isFile() && file2.isDirectory()) ? 1 : file.getName().compareTo(file2.getName());
                }
                return -1;
            case 1:
                // Directories first, then by name descending
                File file3 = (File) obj;
                File file4 = (File) obj2;
                if (!file3.isDirectory() || !file4.isFile()) {
                    // Same grouping as kind 0, but the names are compared with the operands
                    // swapped, which reverses name order within each group.
                    return (file3.isFile() && file4.isDirectory()) ? 1 : file4.getName().compareTo(file3.getName());
                }
                return -1;
            case 2:
                // Entries shaped "<number>#<name>" come first, ordered by number and then by name
                String str = (String) obj;
                String str2 = (String) obj2;
                // A match needs digits followed by #, and a digit run beyond int range makes
                // parseInt throw NumberFormatException. Example: "2#b" before "10#a" because 2 is
                // less than 10, unlike plain string order.
                boolean matches = str.matches("\\d+#.*");
                boolean matches2 = str2.matches("\\d+#.*");
                if (matches && matches2) {
                    int parseInt = Integer.parseInt(str.split("#")[0]);
                    int parseInt2 = Integer.parseInt(str2.split("#")[0]);
                    // With equal numbers, the text between the first and second # decides: "3#b"
                    // versus "3#a" is positive. The -1 limit keeps an empty name for input such as
                    // "3#".
                    return parseInt == parseInt2 ? str.split("#", -1)[1].compareTo(str2.split("#", -1)[1]) : Integer.compare(parseInt, parseInt2);
                } else if (matches) {
                    return -1;
                } else {
                    // A numbered entry precedes a plain one, and two plain strings use natural
                    // String order.
                    return !matches2 ? str.compareTo(str2) : 1;
                }
            case 3:
                BaseDialog baseDialog = (BaseDialog) obj;
                BaseDialog baseDialog2 = (BaseDialog) obj2;
                return Long.compare(baseDialog.sortKey, baseDialog2.sortKey);
            default:
                // Kind 4 and any other value outside 0 to 3 reach this case-insensitive
                // comparison.
                compareTo = ((String) obj).compareToIgnoreCase((String) obj2);
                break;
        }
        return compareTo;
    }
}
