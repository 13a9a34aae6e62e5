/*
 * Dialog that acts as both click and long-click listener for its views: a click ends the whole
 * process, and a long press on the crash text copies that text and confirms with a toast.
 */
package app.live.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendarel.tv.R;

import app.display.CryptoUtils;

/**
 * 崩溃信息对话框。
 *
 * <ul>
 *   <li>点击：退出应用</li>
 *   <li>长按崩溃文本：复制到剪贴板</li>
 * </ul>
 */
public final class CrashReportView extends BaseDialog implements View.OnClickListener,
        View.OnLongClickListener {
    @Override
    public final void onClick(View view) {
        // System.exit normally does not return; killing the own pid follows as a second way to end
        // the process.
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public final boolean onLongClick(View view) {
        // Long presses on any other view still return true, so they are consumed with no action.
        if (view.getId() == R.id.Crash_text) {
            String trim = ((TextView) view).getText().toString();
            ((ClipboardManager) view.getContext().getSystemService("clipboard")).setPrimaryClip(
                    ClipData.newPlainText("text", trim));
            CryptoUtils.showToast(0, "Crash日志已复制到剪贴板");
        }
        return true;
    }

    public CrashReportView(Context context) {
        super(context);
    }

}
