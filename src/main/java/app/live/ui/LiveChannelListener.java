/*
 * Handles clicks and focus changes for a live-channel screen. Clicks on the popup layout, the left
 * and right dividers and the password OK button can show or dismiss the popup, refresh dividers or
 * buttons, or apply the stored group and channel selection. Focus changes can cancel a pending
 * runnable on the handler. Each handler loops over int states and resolves keys through static
 * helpers in other classes. Those classes' static counters are read and written along the way, so
 * the route taken depends on that shared global state and each call can change it for the next
 * one.
 */
package app.live.ui;

import app.display.FlowController;
import app.display.StringDecoder;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.tvbox.osc.base.LivePlayBridge;
import com.github.tvbox.osc.ui.activity.ActivityFlags;
import com.zendarel.tv.R;

// Click and focus-change handling for the popup, divider and password controls.
public final class LiveChannelListener implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {

    /**
     * The popup this listener shows or dismisses; onClick copies it into a local before the null
     * and isShowing checks.
     */
    public final PopupWindow popupWindow;
    public final LinearLayout groupEpgLayout;
    public final LinearLayout dividerLayout;
    public final EditText passwordEdit;
    public final TextView passwordOkButton;
    /**
     * Used together with focusRunnable: onFocusChange removes any pending posts of that runnable
     * from this handler.
     */
    public final Handler handler;
    public final HintItem focusRunnable;
    public final LinearLayout channelGroupLeftLayout;

    /**
     * currentGroup, lastChannelIndex and noSelection are passed to applySelection in that order.
     * Because they are static, all instances share them; unless other code assigns them,
     * lastChannelIndex stays at 0 and noSelection at -1.
     */
    public static int currentGroup = 0;
    public static int noSelection = -1;
    public static int lastChannelIndex;

    // Both handlers run as state machines: each next state is looked up from a key string.
    @Override
    public final void onClick(View view) {
        // id stays 0 until the state that calls view.getId() runs, so the id comparisons in other
        // states can only match after that state.
        int id = 0;
        PopupWindow window = null;
        // The starting state comes from a key resolved by LivePlayBridge, and every later
        // transition follows from the value returned.
        int state = LivePlayBridge.bridgeState("\u06e1\u06e1\u06df");
        while (true) {
            String key;
            // Cases that set key and break to this label share one exit: FlowController.flowState
            // turns the key into the next state. Cases that break out of the switch go through the
            // flowLevel check at the end of the block instead.
            dispatch: {
                String key1;
                String key2;
                switch (state) {
                    case 56418:
                        showPopup();
                        key = "\u06e1\u06e7\u06e3";
                        break dispatch;
                    case 1747744:
                        if (id == R.id.mPoPuLayout) {
                            if (StateHelper.depth() <= 0) {
                                StateHelper.depth();
                                state = StringDecoder.decodeState("\u06e8\u06e0\u06e8");
                                continue;
                            }
                            // stateCounter ^ stateCounter cancels to 0, which leaves 0x1aaf3b =
                            // 1748795, the state that copies popupWindow into window.
                            state = StateHelper.stateCounter ^ StateHelper.stateCounter ^ 0x1aaf3b;
                            continue;
                        }
                        break;
                    case 1747781:
                        if (id == R.id.mDivRight) {
                            if (FlowController.flowLevel() >= 0) {
                                FlowController.flowLevel();
                                state = ActivityFlags.activityState("\u06e0\u06e7\u06e6");
                                continue;
                            }
                            // Evaluated as (decodeMark / bridgeValue) ^ 0x1ac9e5, because division
                            // binds tighter than XOR.
                            state = StringDecoder.decodeMark / LivePlayBridge.bridgeValue ^ 0x1ac9e5;
                            continue;
                        }
                        state = LivePlayBridge.bridgeValue ^ FlowController.flowIndex ^ 0x1abebc;
                        continue;
                    case 1747900:
                        break;
                    case 1747903:
                        if (id == R.id.passwordOkButton) {
                            key = "\u06e3\u06e5";
                            break dispatch;
                        }
                        // This fallback recurs wherever an id or window check fails. flowIndex
                        // minus (activityCode - 3191) chooses between a keyed lookup and the
                        // product of two globals XORed with a constant.
                        state = FlowController.flowIndex - (ActivityFlags.activityCode - 3191) <= 0
                                ? FlowController.flowState("\u06e4\u06e4\u06e3")
                                : ActivityFlags.activityCode * LivePlayBridge.bridgeValue ^ 0xffed954e;
                        continue;
                    case 1748643:
                        if (window != null) {
                            // decodeMark - (decodeMark - 7951) is 7951 for every int, because
                            // wraparound cancels out. The test is never true, so a non-null window
                            // always moves on through lookupState.
                            if (StringDecoder.decodeMark - (StringDecoder.decodeMark - 7951) <= 0) {
                                StringDecoder.decodeFlag();
                                state = FlowController.flowState("\u06e3\u06e1\u06e6");
                                continue;
                            }
                            state = StateHelper.lookupState("\u06e2\u06e4\u06e4");
                            continue;
                        }
                        state = FlowController.flowIndex - (ActivityFlags.activityCode - 3191) <= 0
                                ? FlowController.flowState("\u06e4\u06e4\u06e3")
                                : ActivityFlags.activityCode * LivePlayBridge.bridgeValue ^ 0xffed954e;
                        continue;
                    case 1748647:
                        state = LivePlayBridge.bridgeValue ^ FlowController.flowIndex ^ 0x1abebc;
                        continue;
                    case 1748671:
                        // On one path the XOR test then writes 48 into StateHelper.stateCounter,
                        // which changes every later formula that reads it.
                        id = view.getId();
                        if ((FlowController.flowIndex ^ (StateHelper.stateCounter | 0x1ce7)) <= 0) {
                            StateHelper.stateCounter = 48;
                            state = StringDecoder.decodeState("\u06e2\u06e3\u06e4");
                            continue;
                        }
                        key1 = "\u06e0\u06e3\u06e8";
                        state = StateHelper.lookupState(key1);
                        continue;
                    case 1748733:
                    case 1751625:
                    case 1754632:
                    case 1755498:
                        state = FlowController.flowIndex - (ActivityFlags.activityCode - 3191) <= 0
                                ? FlowController.flowState("\u06e4\u06e4\u06e3")
                                : ActivityFlags.activityCode * LivePlayBridge.bridgeValue ^ 0xffed954e;
                        continue;
                    case 1748742:
                        if (ActivityFlags.activityLevel() >= 0) {
                            // Writes 43 into the shared FlowController.flowIndex, which many later
                            // transitions read.
                            FlowController.flowIndex = 43;
                            key = "\u06e0\u06e8\u06df";
                            break dispatch;
                        }
                        key = "\u06e1\u06e1\u06df";
                        break dispatch;
                    case 1748795:
                        window = popupWindow;
                        // Evaluated as activityCode | (bridgeValue - 1949), because subtraction
                        // binds tighter than bitwise OR; on the non-negative branch stateCounter
                        // becomes 45.
                        if ((ActivityFlags.activityCode | LivePlayBridge.bridgeValue - 1949) >= 0) {
                            StateHelper.stateCounter = 45;
                            state = LivePlayBridge.bridgeState("\u06e1\u06e7\u06e3");
                            continue;
                        }
                        key = "\u06e1\u06e0\u06e2";
                        break dispatch;
                    case 1748861:
                        return;
                    case 1749699:
                        // Dismisses the popup through the field, not the local copy; once state
                        // 1748795 has run, both refer to the same object.
                        popupWindow.dismiss();
                        key1 = "\u06e2\u06e5\u06df";
                        state = StateHelper.lookupState(key1);
                        continue;
                    case 1749730:
                        // Only a showing popup continues to the keyed states; a hidden one goes
                        // back to the shared fallback formula.
                        if (window.isShowing()) {
                            if (FlowController.flowLevel() >= 0) {
                                StringDecoder.decodeFlag();
                                state = ActivityFlags.activityState("\u06e0\u06e7\u06e3");
                                continue;
                            }
                            state = StringDecoder.decodeState("\u06e2\u06e3\u06e4");
                            continue;
                        }
                        state = FlowController.flowIndex - (ActivityFlags.activityCode - 3191) <= 0
                                ? FlowController.flowState("\u06e4\u06e4\u06e3")
                                : ActivityFlags.activityCode * LivePlayBridge.bridgeValue ^ 0xffed954e;
                        continue;
                    case 1749756:
                        // The parentheses apply the XOR before the addition. For example,
                        // bridgeValue 59 and stateCounter 45 give (59 ^ 45) + 1754574 = 22 +
                        // 1754574 = 1754596.
                        state = (LivePlayBridge.bridgeValue ^ StateHelper.stateCounter) + 1754574;
                        continue;
                    case 1750600:
                        // Applies the stored selection from the three static fields. The depth
                        // test afterward can write 59 into LivePlayBridge.bridgeValue.
                        applySelection(currentGroup, lastChannelIndex, noSelection);
                        if (StateHelper.depth() <= 0) {
                            LivePlayBridge.bridgeValue = 59;
                            state = LivePlayBridge.bridgeState("\u06e3\u06e7\u06e7");
                            continue;
                        }
                        state = StateHelper.stateCounter / ActivityFlags.activityCode ^ 0xffe539fe;
                        continue;
                    case 1750787:
                        // Evaluated as (decodeMark % flowIndex) ^ 0xffe547c8, so flowIndex must be
                        // nonzero for the remainder.
                        state = StringDecoder.decodeMark % FlowController.flowIndex ^ 0xffe547c8;
                        continue;
                    case 1752643:
                        if (id == R.id.mDivLeft) {
                            // flowIndex - (flowIndex + 6051) is -6051 for every int, so this
                            // branch is never taken. The other branch computes stateCounter -
                            // stateCounter + 1755376 = 1755376, the state that calls
                            // refreshDividers.
                            if (FlowController.flowIndex - (FlowController.flowIndex + 6051) >= 0) {
                                StringDecoder.decodeMark = 28;
                                state = FlowController.flowState("\u06e3\u06e5");
                                continue;
                            }
                            state = StateHelper.stateCounter - StateHelper.stateCounter + 1755376;
                            continue;
                        }
                        state = FlowController.flowState("\u06e0\u06e2\u06e2");
                        continue;
                    case 1754625:
                        if (StringDecoder.decodeFlag() >= 0) {
                            StateHelper.depth();
                            key1 = "\u06e1\u06e1\u06df";
                            state = StateHelper.lookupState(key1);
                            continue;
                        }
                        key2 = "\u06e8\u06e4\u06e6";
                        state = StringDecoder.decodeState(key2);
                        continue;
                    case 1755376:
                        refreshDividers();
                        // After refreshDividers, the sign of bridgeValue picks the next step. A
                        // non-positive value takes a keyed lookup; otherwise the square of
                        // bridgeValue, wrapped in int arithmetic, is XORed with 0x132e39.
                        if (LivePlayBridge.bridgeValue <= 0) {
                            StateHelper.depth();
                            key2 = "\u06e1\u06e3\u06e8";
                            state = StringDecoder.decodeState(key2);
                            continue;
                        }
                        state = LivePlayBridge.bridgeValue * LivePlayBridge.bridgeValue ^ 0x132e39;
                        continue;
                    case 1755617:
                        state = FlowController.flowState("\u06e0\u06e2\u06e2");
                        continue;
                    case 1755621:
                        // After refreshButtons, a positive flowIndex goes to the same keyed state
                        // used after applySelection.
                        refreshButtons();
                        if (FlowController.flowIndex <= 0) {
                            state = ActivityFlags.activityState("\u06e8\u06e8\u06e1");
                            continue;
                        }
                        state = LivePlayBridge.bridgeState("\u06e3\u06e7\u06e7");
                        continue;
                    default:
                        continue;
                }
                // Reached after a plain break, meaning an id that matched nothing in its case or
                // state 1747900. flowLevel then decides between a direct lookup and a keyed
                // fallback.
                if (FlowController.flowLevel() >= 0) {
                    state = StateHelper.lookupState("\u06e3\u06e2\u06e2");
                    continue;
                }
                key = "\u06e0\u06e7\u06e6";
            }
            state = FlowController.flowState(key);
        }
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Same loop shape as onClick, but keys that leave the labeled block are resolved by
        // ActivityFlags.activityState, not FlowController.flowState.
        int state = StringDecoder.decodeState("\u06df\u06e5\u06e5");
        while (true) {
            String key;
            dispatch: {
                String key1;
                switch (state) {
                    case 56381:
                        // On the non-negative branch this writes 40 into
                        // LivePlayBridge.bridgeValue. Otherwise the next state is decodeMark /
                        // activityCode plus 1746879, which is exactly 1746879, the passwordEdit
                        // check, whenever the quotient truncates to 0.
                        if (StringDecoder.decodeMark >= 0) {
                            LivePlayBridge.bridgeValue = 40;
                            state = StateHelper.lookupState("\u06e0\u06df\u06e2");
                            continue;
                        }
                        state = StringDecoder.decodeMark / ActivityFlags.activityCode + 1746879;
                        continue;
                    case 56478:
                        // A focus change on the OK button moves to a keyed state whatever the sign
                        // of bridgeValue; only the resolver differs. Any other view breaks to the
                        // common tail.
                        if (view == passwordOkButton) {
                            if (LivePlayBridge.bridgeValue <= 0) {
                                StringDecoder.decodeFlag();
                                state = ActivityFlags.activityState("\u06e6\u06e5");
                                continue;
                            }
                            key1 = "\u06e6\u06e5";
                            state = StringDecoder.decodeState(key1);
                            continue;
                        }
                        break;
                    case 56511:
                        // Gaining focus moves to a keyed state, and losing focus breaks to the
                        // common tail.
                        if (hasFocus) {
                            if (StringDecoder.decodeMark >= 0) {
                                ActivityFlags.activityLevel();
                                state = ActivityFlags.activityState("\u06e3\u06e0\u06e7");
                                continue;
                            }
                            key1 = "\u06e3\u06e0\u06e7";
                            state = StringDecoder.decodeState(key1);
                            continue;
                        }
                        break;
                    case 1746879:
                        // A focus change on passwordEdit skips this test and falls straight into
                        // the 1750721 case below. Any other view picks its next state here; one
                        // branch lands on 56478, the OK button check, when activityCode /
                        // bridgeValue is 0.
                        if (view != passwordEdit) {
                            if ((ActivityFlags.activityCode ^ FlowController.flowIndex / 4031) >= 0) {
                                key1 = "\u06df\u06e5\u06e5";
                                state = StringDecoder.decodeState(key1);
                                continue;
                            }
                            state = ActivityFlags.activityCode / LivePlayBridge.bridgeValue + 56478;
                            continue;
                        }
                        // falls through
                    case 1750721:
                        if (ActivityFlags.activityLevel() >= 0) {
                            key = "\u06e0\u06e2\u06e1";
                            break dispatch;
                        }
                        // Evaluated as (activityCode + stateCounter) ^ 0xdcf1, because addition
                        // binds tighter than XOR.
                        state = ActivityFlags.activityCode + StateHelper.stateCounter ^ 0xdcf1;
                        continue;
                    case 1748834:
                        return;
                    case 1750570:
                        // Removes any queued posts of focusRunnable from handler, so a run
                        // scheduled earlier does not fire after this focus change.
                        handler.removeCallbacks(focusRunnable);
                        key1 = "\u06e1\u06e6\u06e7";
                        state = StringDecoder.decodeState(key1);
                        continue;
                    case 1750659:
                        break;
                    default:
                        continue;
                }
                // Reached after a plain break. decodeFlag decides between a direct lookup and the
                // keyed exit below.
                if (StringDecoder.decodeFlag() >= 0) {
                    state = StateHelper.lookupState("\u06e4\u06e1");
                    continue;
                }
                key = "\u06e1\u06e6\u06e7";
            }
            state = ActivityFlags.activityState(key);
        }
    }
}
