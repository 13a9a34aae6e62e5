/*
 * Routes remote-control key presses on a live-channel screen across six selectable columns and a
 * password popup, returning true when the key was consumed. The active column and each column's
 * selected position live in static fields, so every instance reads and writes the same state. Keys
 * on the root view either move the selection inside the active column (up and down wrap at the
 * ends) or move to another column (left and right), in the on-screen order 4, 5, 0, 1, 2, 3. Keys
 * on the password input and its confirm button move focus between the two or hand it back to the
 * columns. Every selection change redraws the old and the new item through notifyItemChanged and
 * then calls refreshLists. Some moves also post a ControllerTask on the handler, removing any
 * queued copy first so that only one stays pending.
 */
package app.live.ui;

import app.display.AppHolder;
import app.display.StringDecoder;
import app.list.holder.LiveAddressHost;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.github.tvbox.osc.ui.tv.CustomView.CustomRecyclerView;

/**
 * Of the three listener interfaces it implements, only onKey is shown; it must be registered on
 * the root view and on both password views, because it branches on which of those views sent the
 * key.
 */
public final class LiveChannelController implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    /**
     * Passed to StringDecoder.decode with three int arguments to build the name given to
     * getSystemService when the password input asks for the soft keyboard.
     */
    private static final short[] encodedChars;
    public final View rootView;
    public final LiveAddressHost.RowAdapter rowAdapter;
    public final LiveAddressHost.ChannelAdapter channelAdapter;
    public final LiveAddressHost.Column2Adapter list2Adapter;
    public final LiveAddressHost.ChannelNavigator epgAdapter;
    public final CustomRecyclerView channelRecycler2;
    public final CustomRecyclerView channelRecycler3;
    public final CustomRecyclerView rowRecycler;
    public final CustomRecyclerView epgRecycler;
    public final LinearLayout groupLayout;
    public final LinearLayout buttonLayout;
    public final LinearLayout buttonLayout2;
    public final LinearLayout panel;
    public final PopupWindow popupWindow;
    public final LinearLayout popupLayout;
    public final EditText passwordInput;
    public final TextView passwordOkButton;
    /**
     * Index of the active column, 0 to 5; it starts at 1, and the arrow keys change it only by the
     * transitions coded in onKey.
     */
    public static int currentList = 1;
    /**
     * Set on the first key-down of center or enter and cleared on that key's key-up, so a held key
     * that repeats its down events posts longPressRunnable only once.
     */
    public boolean longPressActive;
    public final Handler handler;
    public final ControllerTask focusRunnable;
    public final ControllerTask longPressRunnable;
    public final ControllerTask adjustPasswordRunnable;
    public final ControllerTask delayedTask;
    public final ControllerTask adjustListRunnable;
    public final ControllerTask applyPanelRunnable;
    /**
     * Selected position in column 5; pendingIndex, lastSelectedIndex, list2Index, list3Index and
     * list4Index hold the positions for columns 0, 1, 2, 3 and 4.
     */
    public static int currentRow = 0;
    public static int lastSelectedIndex = 0;
    public static int pendingIndex = 0;
    /**
     * Starts at 6 rather than 0, and moving right into column 2 does not range-check it, unlike
     * the entries into columns 0, 1, 3, 4 and 5.
     */
    public static int list2Index = 6;
    public static int list3Index = 0;
    public static int list4Index = 0;
    /**
     * When true, moving right into column 1 from column 0 or 5 sends focus to the password input,
     * and moving right out of column 1 is refused.
     */
    public static boolean pending = false;
    /**
     * Together with the settings mode, this decides whether left and right from column 1 call
     * handleLeftEdge and handleRightEdge or move to the neighbouring column.
     */
    public static boolean listOneLocked = false;
    /**
     * When true and no password is pending, moving right into column 1 is refused.
     */
    public static boolean overlayShown = false;

    // Columns: 0 groups, 1 channels, 2..3 side lists, 4 and 5 the outer lists.
    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Stays false for keys this method does not act on, so the caller can go on handling them.
        boolean handled = false;
        // A key from any view other than the root and the two password views falls through both
        // branches and returns false.
        if (view != this.passwordOkButton && view != this.passwordInput) {
            if (view == this.rootView) {
                int action = event.getAction();
                // Action 0 is ACTION_DOWN. Enter (66) skips the switch and reaches the long-press
                // code below, just as center does.
                if (action == 0) {
                    if (keyCode != 66) {
                        // Menu key
                        if (keyCode == 82) {
                            // The menu opens only while column 1 is active; in every column the
                            // key is consumed and the lists refreshed.
                            if (currentList == 1) {
                                showMenu(lastSelectedIndex);
                            }
                            refreshLists();
                            return true;
                        }
                        // Key codes 19 to 23 are the directional pad up, down, left, right and
                        // center.
                        switch (keyCode) {
                            case 19: {
                                // Up: move the selection of the current column, wrapping to the end
                                int column = currentList;
                                // Worked wrap: with 4 rows and currentRow 0, up sets currentRow to
                                // 3, redraws row 0, jumps to 3, and the line after the branch
                                // redraws row 3.
                                if (column == 5) {
                                    int index = currentRow;
                                    if (index > 0) {
                                        currentRow = index - 1;
                                        // Payload 0 asks the adapter for a partial rebind of the
                                        // item being left, so its highlight is cleared without a
                                        // full rebind.
                                        this.rowAdapter.notifyItemChanged(index, 0);
                                        this.rowRecycler.selectPosition(currentRow);
                                    } else {
                                        currentRow = this.rowAdapter.getItemCount() - 1;
                                        this.rowAdapter.notifyItemChanged(0, 0);
                                        this.rowRecycler.jumpToPosition(currentRow);
                                    }
                                    this.rowAdapter.notifyItemChanged(currentRow, 0);
                                    // Removing first and then posting keeps at most one
                                    // delayedTask queued, however fast a held key repeats.
                                    this.handler.removeCallbacks(this.delayedTask);
                                    this.handler.post(this.delayedTask);
                                } else if (column == 0) {
                                    int index = pendingIndex;
                                    if (index > 0) {
                                        pendingIndex = index - 1;
                                        this.groupAdapter.notifyItemChanged(index, 0);
                                        this.channelRecycler3.selectPosition(pendingIndex);
                                    } else {
                                        pendingIndex = this.groupAdapter.getItemCount() - 1;
                                        this.groupAdapter.notifyItemChanged(0, 0);
                                        this.channelRecycler3.jumpToPosition(pendingIndex);
                                    }
                                    this.groupAdapter.notifyItemChanged(pendingIndex, 0);
                                    // Column 0 posts adjustPasswordRunnable instead of the task
                                    // that column 5 posts.
                                    this.handler.removeCallbacks(this.adjustPasswordRunnable);
                                    this.handler.post(this.adjustPasswordRunnable);
                                } else if (column == 1) {
                                    int index = lastSelectedIndex;
                                    if (index > 0) {
                                        lastSelectedIndex = index - 1;
                                        this.epgAdapter.notifyItemChanged(index, 0);
                                        this.epgRecycler.selectPosition(lastSelectedIndex);
                                    } else {
                                        lastSelectedIndex = this.epgAdapter.getItemCount() - 1;
                                        this.epgAdapter.notifyItemChanged(0, 0);
                                        this.epgRecycler.jumpToPosition(lastSelectedIndex);
                                    }
                                    this.epgAdapter.notifyItemChanged(lastSelectedIndex, 0);
                                    this.handler.removeCallbacks(this.adjustListRunnable);
                                    // Columns 1 and 2 post the same adjustListRunnable.
                                    this.handler.post(this.adjustListRunnable);
                                } else if (column == 2) {
                                    int index = list2Index;
                                    if (index > 0) {
                                        list2Index = index - 1;
                                        this.list2Adapter.notifyItemChanged(index, 0);
                                        this.list2Recycler.selectPosition(list2Index);
                                    } else {
                                        list2Index = this.list2Adapter.getItemCount() - 1;
                                        this.list2Adapter.notifyItemChanged(0, 0);
                                        this.list2Recycler.jumpToPosition(list2Index);
                                    }
                                    this.list2Adapter.notifyItemChanged(list2Index, 0);
                                    this.handler.removeCallbacks(this.adjustListRunnable);
                                    this.handler.post(this.adjustListRunnable);
                                } else if (column == 3) {
                                    int index = list3Index;
                                    if (index > 0) {
                                        list3Index = index - 1;
                                        this.channelAdapter.notifyItemChanged(index, 0);
                                        this.channelList.selectPosition(list3Index);
                                    } else {
                                        list3Index = this.channelAdapter.getItemCount() - 1;
                                        this.channelAdapter.notifyItemChanged(0, 0);
                                        this.channelList.jumpToPosition(list3Index);
                                    }
                                    this.channelAdapter.notifyItemChanged(list3Index, 0);
                                    // Column 3 shows the newly selected entry right away through
                                    // showItem instead of posting a task.
                                    showItem(list3Index);
                                } else if (column == 4) {
                                    // Column 4 only moves and redraws its selection; it posts no
                                    // task and shows nothing.
                                    int index = list4Index;
                                    if (index > 0) {
                                        list4Index = index - 1;
                                        this.list4Adapter.notifyItemChanged(index, 0);
                                        this.channelRecycler2.selectPosition(list4Index);
                                    } else {
                                        list4Index = this.list4Adapter.getItemCount() - 1;
                                        this.list4Adapter.notifyItemChanged(0, 0);
                                        this.channelRecycler2.jumpToPosition(list4Index);
                                    }
                                    this.list4Adapter.notifyItemChanged(list4Index, 0);
                                }
                                // Runs after every up key, even when the active column matched
                                // none of the branches.
                                refreshLists();
                                return true;
                            }
                            case 20: {
                                // Down: move the selection of the current column, wrapping to the start
                                int column = currentList;
                                if (column == 5) {
                                    int index = currentRow;
                                    // The bound is count minus one. With 4 rows, index 3 goes to
                                    // the else branch and wraps to 0, redrawing row 3 and then row
                                    // 0. With an empty adapter the else branch also runs and the
                                    // index becomes 0.
                                    if (index < this.rowAdapter.getItemCount() - 1) {
                                        currentRow++;
                                        this.rowAdapter.notifyItemChanged(index, 0);
                                        this.rowRecycler.selectPosition(currentRow);
                                    } else {
                                        currentRow = 0;
                                        // A local alias of the same adapter, so the last position
                                        // is read and redrawn on one object.
                                        LiveAddressHost.RowAdapter rows = this.rowAdapter;
                                        rows.notifyItemChanged(rows.getItemCount() - 1, 0);
                                        this.rowRecycler.jumpToPosition(currentRow);
                                    }
                                    this.rowAdapter.notifyItemChanged(currentRow, 0);
                                    this.handler.removeCallbacks(this.delayedTask);
                                    this.handler.post(this.delayedTask);
                                } else if (column == 0) {
                                    int index = pendingIndex;
                                    if (index < this.groupAdapter.getItemCount() - 1) {
                                        pendingIndex++;
                                        this.groupAdapter.notifyItemChanged(index, 0);
                                        this.channelRecycler3.selectPosition(pendingIndex);
                                    } else {
                                        pendingIndex = 0;
                                        LiveAddressHost.ChannelGroup categories = this.groupAdapter;
                                        categories.notifyItemChanged(categories.getItemCount() - 1, 0);
                                        this.channelRecycler3.jumpToPosition(pendingIndex);
                                    }
                                    this.groupAdapter.notifyItemChanged(pendingIndex, 0);
                                    this.handler.removeCallbacks(this.adjustPasswordRunnable);
                                    this.handler.post(this.adjustPasswordRunnable);
                                } else if (column == 1) {
                                    int index = lastSelectedIndex;
                                    if (index < this.epgAdapter.getItemCount() - 1) {
                                        lastSelectedIndex++;
                                        this.epgAdapter.notifyItemChanged(index, 0);
                                        this.epgRecycler.selectPosition(lastSelectedIndex);
                                    } else {
                                        lastSelectedIndex = 0;
                                        LiveAddressHost.ChannelNavigator navigator = this.epgAdapter;
                                        navigator.notifyItemChanged(navigator.getItemCount() - 1, 0);
                                        this.epgRecycler.jumpToPosition(lastSelectedIndex);
                                    }
                                    this.epgAdapter.notifyItemChanged(lastSelectedIndex, 0);
                                    this.handler.removeCallbacks(this.adjustListRunnable);
                                    this.handler.post(this.adjustListRunnable);
                                } else if (column == 2) {
                                    int index = list2Index;
                                    if (index < this.list2Adapter.getItemCount() - 1) {
                                        list2Index++;
                                        this.list2Adapter.notifyItemChanged(index, 0);
                                        this.list2Recycler.selectPosition(list2Index);
                                    } else {
                                        list2Index = 0;
                                        LiveAddressHost.Column2Adapter list2 = this.list2Adapter;
                                        list2.notifyItemChanged(list2.getItemCount() - 1, 0);
                                        this.list2Recycler.jumpToPosition(list2Index);
                                    }
                                    this.list2Adapter.notifyItemChanged(list2Index, 0);
                                    this.handler.removeCallbacks(this.adjustListRunnable);
                                    this.handler.post(this.adjustListRunnable);
                                } else if (column == 3) {
                                    int index = list3Index;
                                    if (index < this.channelAdapter.getItemCount() - 1) {
                                        list3Index++;
                                        this.channelAdapter.notifyItemChanged(index, 0);
                                        this.channelList.selectPosition(list3Index);
                                    } else {
                                        list3Index = 0;
                                        LiveAddressHost.ChannelAdapter channels = this.channelAdapter;
                                        channels.notifyItemChanged(channels.getItemCount() - 1, 0);
                                        this.channelList.jumpToPosition(list3Index);
                                    }
                                    this.channelAdapter.notifyItemChanged(list3Index, 0);
                                    showItem(list3Index);
                                } else if (column == 4) {
                                    int index = list4Index;
                                    if (index < this.list4Adapter.getItemCount() - 1) {
                                        list4Index++;
                                        this.list4Adapter.notifyItemChanged(index, 0);
                                        this.channelRecycler2.selectPosition(list4Index);
                                    } else {
                                        list4Index = 0;
                                        LiveAddressHost.Column4Adapter2 list42 = this.list4Adapter;
                                        list42.notifyItemChanged(list42.getItemCount() - 1, 0);
                                        this.channelRecycler2.jumpToPosition(list4Index);
                                    }
                                    this.list4Adapter.notifyItemChanged(list4Index, 0);
                                }
                                refreshLists();
                                return true;
                            }
                            case 21: {
                                // Left: move focus to the previous column
                                int column = currentList;
                                // Left from column 5 acts only when the settings report isLocked;
                                // otherwise nothing changes apart from the refresh below.
                                if (column == 5) {
                                    if (AppHolder.getSettings().isLocked()) {
                                        // If column 4 is empty, the active column stays 5, but
                                        // both items are still redrawn and column 4's recycler is
                                        // still asked to select list4Index.
                                        if (this.list4Adapter.getItemCount() != 0) {
                                            currentList--;
                                            int index = list4Index;
                                            // A stored index can lie outside the current item
                                            // count; it is reset to 0, not clamped to the last
                                            // item.
                                            if (index < 0 || index >= this.list4Adapter.getItemCount()) {
                                                list4Index = 0;
                                            }
                                        }
                                        this.rowAdapter.notifyItemChanged(currentRow, 0);
                                        this.list4Adapter.notifyItemChanged(list4Index, 0);
                                        this.channelRecycler2.selectPosition(list4Index);
                                    }
                                } else if (column == 0) {
                                    // Column 0 sits to the right of column 5, so left from the
                                    // groups goes back to column 5.
                                    currentList = 5;
                                    this.groupAdapter.notifyItemChanged(pendingIndex, 0);
                                    this.rowAdapter.notifyItemChanged(currentRow, 0);
                                } else if (column == 1) {
                                    // Mode 0 with column 1 locked gives the left edge to
                                    // handleLeftEdge instead of changing columns.
                                    if (listOneLocked && AppHolder.getSettings().getMode() == 0) {
                                        handleLeftEdge();
                                    } else {
                                        // Visibility 8 is View.GONE. With the group layout gone,
                                        // column 0 is skipped and focus goes straight to column 5.
                                        if (this.groupLayout.getVisibility() == 8) {
                                            currentList = 5;
                                            this.rowAdapter.notifyItemChanged(currentRow, 0);
                                        } else {
                                            currentList--;
                                            this.groupAdapter.notifyItemChanged(pendingIndex, 0);
                                        }
                                        this.epgAdapter.notifyItemChanged(lastSelectedIndex, 0);
                                    }
                                } else if (column == 2) {
                                    // column - 1 here is always 1, since this branch runs only for
                                    // column 2.
                                    currentList = column - 1;
                                    this.list2Adapter.notifyItemChanged(list2Index, 0);
                                    this.epgAdapter.notifyItemChanged(lastSelectedIndex, 0);
                                } else if (column == 3) {
                                    currentList = column - 1;
                                    this.channelAdapter.notifyItemChanged(list3Index, 0);
                                    this.list2Adapter.notifyItemChanged(list2Index, 0);
                                    // Leaving column 3 for column 2 posts applyPanelRunnable, with
                                    // the same remove-then-post guard as the vertical moves.
                                    this.handler.removeCallbacks(this.applyPanelRunnable);
                                    this.handler.post(this.applyPanelRunnable);
                                }
                                refreshLists();
                                return true;
                            }
                            case 22: {
                                // Right: move focus to the next column
                                int column = currentList;
                                // Moving from column 4 to 5 needs at least one row; with none, the
                                // column stays 4 but both items are still redrawn.
                                if (column == 4) {
                                    if (this.rowAdapter.getItemCount() > 0) {
                                        currentList++;
                                        int index = currentRow;
                                        if (index < 0 || index >= this.rowAdapter.getItemCount()) {
                                            currentRow = 0;
                                        }
                                    }
                                    this.list4Adapter.notifyItemChanged(list4Index, 0);
                                    this.rowAdapter.notifyItemChanged(currentRow, 0);
                                } else if (column == 5) {
                                    // With the groups gone, right from column 5 goes directly to
                                    // column 1, or to the password input when one is pending.
                                    if (this.groupLayout.getVisibility() == 8) {
                                        if (pending) {
                                            // 131072 is FOCUS_AFTER_DESCENDANTS, which lets the
                                            // popup's children take focus so the password input's
                                            // requestFocus can succeed. currentList is set to 1
                                            // while the input holds focus.
                                            this.popupLayout.setDescendantFocusability(131072);
                                            this.passwordInput.requestFocus();
                                            currentList = 1;
                                        } else if (!overlayShown && this.epgAdapter.getItemCount() > 0) {
                                            currentList = 1;
                                            int index = lastSelectedIndex;
                                            if (index < 0 || index >= this.epgAdapter.getItemCount()) {
                                                lastSelectedIndex = 0;
                                            }
                                        }
                                        this.rowAdapter.notifyItemChanged(currentRow, 0);
                                        this.epgAdapter.notifyItemChanged(lastSelectedIndex, 0);
                                        this.epgRecycler.selectPosition(lastSelectedIndex);
                                    } else {
                                        // With the groups visible, right from column 5 lands on
                                        // column 0, resetting an out-of-range pendingIndex to 0.
                                        currentList = 0;
                                        int index = pendingIndex;
                                        if (index < 0 || index >= this.groupAdapter.getItemCount()) {
                                            pendingIndex = 0;
                                        }
                                        this.rowAdapter.notifyItemChanged(currentRow, 0);
                                        this.groupAdapter.notifyItemChanged(pendingIndex, 0);
                                    }
                                } else if (column == 0) {
                                    // The same password branch as from column 5; currentList++
                                    // turns 0 into 1, which the password key-left path relies on
                                    // when it decrements back to 0.
                                    if (pending) {
                                        this.popupLayout.setDescendantFocusability(131072);
                                        this.passwordInput.requestFocus();
                                        currentList++;
                                    } else if (!overlayShown && this.epgAdapter.getItemCount() > 0) {
                                        currentList++;
                                        int index = lastSelectedIndex;
                                        if (index < 0 || index >= this.epgAdapter.getItemCount()) {
                                            lastSelectedIndex = 0;
                                        }
                                    }
                                    this.groupAdapter.notifyItemChanged(pendingIndex, 0);
                                    this.epgAdapter.notifyItemChanged(lastSelectedIndex, 0);
                                    this.epgRecycler.selectPosition(lastSelectedIndex);
                                } else if (column == 1) {
                                    // While a password is pending or the settings report
                                    // isRightLocked, right from column 1 does nothing, yet the key
                                    // is still consumed.
                                    if (!pending && !AppHolder.getSettings().isRightLocked()) {
                                        // handleRightEdge is called only when column 1 is not
                                        // locked and the mode is not 1; otherwise the active
                                        // column moves to 2.
                                        if (!listOneLocked && AppHolder.getSettings().getMode() != 1) {
                                            handleRightEdge();
                                        } else {
                                            currentList++;
                                            this.epgAdapter.notifyItemChanged(lastSelectedIndex, 0);
                                            this.list2Adapter.notifyItemChanged(list2Index, 0);
                                        }
                                    }
                                } else if (column == 2 && this.channelAdapter.getItemCount() > 0) {
                                    currentList++;
                                    int index = list3Index;
                                    if (index < 0 || index >= this.channelAdapter.getItemCount()) {
                                        list3Index = 0;
                                    }
                                    this.list2Adapter.notifyItemChanged(list2Index, 0);
                                    this.channelAdapter.notifyItemChanged(list3Index, 0);
                                    showItem(list3Index);
                                }
                                refreshLists();
                                return true;
                            }
                            // Center breaks out of the switch into the same long-press code that
                            // enter reaches.
                            case 23:
                                break;
                            // Any other key refreshes the lists but returns false, so it is not
                            // consumed.
                            default:
                                refreshLists();
                                return handled;
                        }
                    }
                    // Center or enter pressed: start the long-press task once
                    if (!this.longPressActive) {
                        // The flag keeps repeated down events of a held key from posting the task
                        // again; only the matching key-up clears it.
                        this.longPressActive = true;
                        this.handler.post(this.longPressRunnable);
                    }
                    handled = true;
                } else if (event.getAction() == 1) {
                    // On key-up, center and enter end the long press, and right is handled below;
                    // every other key-up returns false.
                    if (keyCode != 22) {
                        if (keyCode == 23 || keyCode == 66) {
                            this.longPressActive = false;
                            handled = true;
                        }
                    } else {
                        int column = currentList;
                        if (column == 1 || column == 2) {
                            // Posted when right is released while column 1 or 2 is active. Unlike
                            // the down paths, no earlier copy is removed first, so two copies can
                            // be queued.
                            this.handler.post(this.adjustListRunnable);
                        }
                        refreshLists();
                        handled = true;
                    }
                }
            }
        } else if (event.getAction() == 0) {
            // Keys on the password input and its confirm button
            if (keyCode != 66) {
                // Only key-down events on the password views reach here; enter skips the switch
                // and goes to the input or confirm code below.
                switch (keyCode) {
                    case 19:
                    // Up and down both toggle focus between the input and the confirm button,
                    // whichever of the two has it.
                    case 20: {
                        View input = this.passwordInput;
                        if (view == input) {
                            this.passwordOkButton.requestFocus();
                        } else {
                            input.requestFocus();
                        }
                        return true;
                    }
                    case 21: {
                        // 393216 is FOCUS_BLOCK_DESCENDANTS, which stops the popup's children from
                        // holding focus so the root view can take it back. The new column follows
                        // the same rule as left from column 1.
                        this.popupLayout.setDescendantFocusability(393216);
                        this.rootView.requestFocus();
                        if (this.groupLayout.getVisibility() == 8) {
                            currentList = 5;
                            this.rowAdapter.notifyItemChanged(currentRow);
                        } else {
                            // Assumes currentList was left at 1 when focus entered the input, so
                            // the decrement lands on column 0. These redraws pass no payload,
                            // unlike the arrow moves on the root view.
                            currentList--;
                            this.groupAdapter.notifyItemChanged(pendingIndex);
                        }
                        return true;
                    }
                    // Right is consumed with no effect, so focus cannot leave the popup to the
                    // right.
                    case 22:
                        return true;
                    case 23:
                        break;
                    default:
                        return handled;
                }
            }
            // Enter or center on the input asks for the soft keyboard, and on the confirm button
            // calls confirmPassword.
            if (view == this.passwordInput) {
                // The service name is built at run time from encodedChars; the cast result is
                // checked for null before use.
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                        .getSystemService(StringDecoder.decode(encodedChars, 248, 12, 661));
                if (inputMethodManager != null) {
                    // Flag 1 is SHOW_IMPLICIT, a request that the keyboard be shown without an
                    // explicit user command.
                    inputMethodManager.showSoftInput(this.passwordInput, 1);
                }
            } else {
                confirmPassword();
            }
            // A queued focusRunnable is removed whenever enter or center is handled on either
            // password view.
            this.handler.removeCallbacks(this.focusRunnable);
            handled = true;
        }
        // False for key-up events other than center, enter and right, and for actions other than
        // down and up.
        return handled;
    }
}
