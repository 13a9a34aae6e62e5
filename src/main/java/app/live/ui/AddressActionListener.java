/*
 * Handles clicks for an address dialog; the action code fixed at construction picks the behaviour.
 * Saving reads the name and URL inputs, checks them against the dialog's header list, then
 * replaces the item being edited or adds a new one, storing the list through Hawk. The adapter's
 * editing flag and editing item, shared with the dialog, decide between replacing and adding.
 * Clearing the inputs resets that flag.
 */
package app.live.ui;

import android.text.TextUtils;
import android.view.View;

import com.github.tvbox.osc.bean.AddressItem;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.orhanobut.hawk.Hawk;

import app.display.HawkStore;
import app.display.ToastUtils;
import app.live.ui.HeaderAdapter;

import java.util.ArrayList;

public final class AddressActionListener implements View.OnClickListener {
    public final AddressDialog dialog;
    public final int action;

    public AddressActionListener(AddressDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // 0 saves the entered address, 1 clears the inputs, anything else selects the live address
        switch (action) {
            case 0: {
                String name = dialog.nameInput.getText().toString().trim();
                String url = dialog.urlInput.getText().toString().trim();

                AddressItem item = new AddressItem();

                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show(2, "请输入地址后保存");
                } else {
                    if (name.isEmpty()) name = url;
                    item.setLiveUrl(url);
                    item.setLiveUrlName(name);
                    HeaderAdapter adapter = dialog.headerAdapter;
                    ArrayList<AddressItem> list = dialog.headerList;
                    // Outside edit mode, the new item is rejected when the list already holds an
                    // item that AddressItem.equals treats as equal.
                    if (!adapter.editing && list.contains(item)) {
                        ToastUtils.show(2, "列表已存在相同名称");
                    } else if (adapter.editing) {
                        AddressItem editingItem = adapter.editingItem;
                        // If the item being edited is no longer in the list, idx is -1 and the new
                        // item is added instead of replacing anything.
                        int idx = list.indexOf(editingItem);
                        if (idx != -1) {
                            // The name clash check skips the edited item itself, so saving it
                            // again under its own name is allowed.
                            for (AddressItem exist : list) {
                                if (!exist.equals(editingItem) && exist.getLiveUrlName().equals(name)) {
                                    ToastUtils.show(2, "列表已存在相同名称");
                                    return;
                                }
                            }
                            list.set(idx, item);
                            adapter.notifyItemChanged(idx);
                            adapter.editing = false;
                            HawkStore.getInstance();
                            // The whole list is stored after the replacement so the saved copy
                            // matches what the adapter shows.
                            Hawk.put("live_headers_list", list);
                            // When headers are enabled, the replaced item also becomes the stored
                            // header address and the host gets the new URL.
                            if (adapter.headersEnabled) {
                                HawkStore.getInstance();
                                Hawk.put("HEADERS地址", item);
                                AddressDialog.updateHeaderUrl(url, dialog.host);
                            }
                        } else {
                            dialog.addItem(item);
                        }
                        ToastUtils.show(0, "修改成功");
                    } else {
                        dialog.addItem(item);
                        ToastUtils.show(0, "已添加");
                    }
                }
                break;
            }
            case 1:
                dialog.nameInput.setText("");
                dialog.urlInput.setText("");
                dialog.headerAdapter.editing = false;
                break;
            default: {
                // Selection uses the player's current live URL rather than the inputs, then closes
                // the dialog.
                String url = LivePlayActivity.currentLiveUrl;
                dialog.host.onAddressSelected(3, url);
                dialog.dismiss();
                break;
            }
        }
    }
}
