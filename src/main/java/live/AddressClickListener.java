/*
 * Handles the three buttons of an address dialog, with the click type fixed at construction
 * choosing the action. Saving reads the name and URL fields and builds an AddressItem. The item is
 * added through the dialog, or, when the dialog's adapter is in edit mode, it replaces the edited
 * entry in place and the whole list is stored with Hawk. Clearing empties both fields and leaves
 * edit mode; any other type sends event 6 with the player's current live URL to the dialog's host
 * and dismisses the dialog.
 */
package live;

import android.text.TextUtils;
import android.view.View;

import com.github.tvbox.osc.bean.AddressItem;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.orhanobut.hawk.Hawk;

import adapter.AddressAdapter;
import app.display.CryptoUtils;
import app.display.HawkStore;

import java.util.ArrayList;

public final class AddressClickListener
        implements View.OnClickListener
{
    /**
     * 0 saves, 1 clears, and any other value closes.
     */
    public final int clickType;
    public final AddressDialog dialog;

    public
    AddressClickListener(AddressDialog dialog, int clickType)
    {
        this.clickType = clickType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        switch(clickType) {

            // save: add a new address or update the one being edited
            case 0:
                AddressDialog d = dialog;
                String name = d.nameInput.getText().toString().trim();
                String url = d.urlInput.getText().toString().trim();
                AddressItem item = new AddressItem();
                // An empty URL stops the save, and only a toast is shown.
                if (TextUtils.isEmpty(url)) {
                    CryptoUtils.showToast(2, "请输入地址后保存");
                } else {
                    // A blank name falls back to the URL, so URL "x" with no name is saved under
                    // the name "x".
                    if (name.isEmpty()) name = url;
                    item.setLiveUrl(url);
                    item.setLiveUrlName(name);
                    AddressAdapter adapter = d.adapter;
                    ArrayList addressList = d.addressList;
                    // Outside edit mode the new item is rejected if the list already contains an
                    // item equal to it, as judged by AddressItem.equals.
                    if (!adapter.editing && addressList.contains(item)) {
                        CryptoUtils.showToast(2, "列表已存在相同名称");
                    } else if (adapter.editing) {
                        AddressItem edit = adapter.editItem;
                        // If the edited item is no longer in the list, the save falls back to
                        // adding the new item.
                        int index = addressList.indexOf(edit);
                        if (index != -1) {
                            // another entry already uses this name
                            boolean duplicate = false;
                            for (Object obj : addressList) {
                                AddressItem it = (AddressItem) obj;
                                // The edited entry itself is skipped, so an edit may keep its own
                                // name.
                                if (!it.equals(edit) && it.getLiveUrlName().equals(name)) {
                                    duplicate = true;
                                    break;
                                }
                            }
                            if (duplicate) {
                                CryptoUtils.showToast(2, "列表已存在相同名称");
                                return;
                            }
                            // The list is changed before the adapter is notified and before it is
                            // persisted, so the view and the stored "live_json_list" hold the same
                            // entries.
                            addressList.set(index, item);
                            adapter.notifyItemChanged(index);
                            adapter.editing = false;
                            HawkStore.getInstance();
                            Hawk.put("live_json_list", addressList);
                        } else {
                            d.addAddress(item);
                        }
                        CryptoUtils.showToast(0, "修改成功");
                    } else {
                        d.addAddress(item);
                        CryptoUtils.showToast(0, "已添加");
                    }
                }

                return;

            // clear the inputs and leave edit mode
            case 1:
                d = dialog;
                d.nameInput.setText("");
                d.urlInput.setText("");
                // Only the flag is reset; the adapter's editItem is left as it is.
                d.adapter.editing = false;
                return;


            // close the dialog and report the current address
            default:
                d = dialog;
                // The URL is read from a static field of LivePlayActivity at click time.
                String name0 = LivePlayActivity.currentLiveUrl;
                d.host.sendEvent(6, name0);
                d.dismiss();
                return;
        }

    }
}
