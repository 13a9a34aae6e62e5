/*
 * Handles the buttons of AddressDialog2, with the constructor's integer choosing which action each
 * listener instance performs. In save mode it reads and trims the dialog's name and URL inputs and
 * builds an AddressItem. It then either adds that item or, when the adapter is in edit mode,
 * replaces the adapter's selected item in place and persists the list through HawkStore. Reset
 * mode clears both inputs and leaves edit mode. Any other value sends LivePlayActivity.liveAddress
 * to the dialog's result listener and dismisses the dialog.
 */
package app.live.ui;

import android.text.TextUtils;
import android.view.View;

import app.display.CryptoUtils;
import app.display.HawkStore;
import app.live.ui.AddressAdapter;

import com.github.tvbox.osc.bean.AddressItem;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class AddressClickListener implements View.OnClickListener {
    /**
     * Mode selector read by onClick, fixed at construction.
     */
    public final int activity;
    /**
     * Dialog whose inputs, address list, adapter and result listener are used by the branches of
     * onClick.
     */
    public final AddressDialog2 categoryRecycler;

    public AddressClickListener(AddressDialog2 dialog, int which) {
        this.activity = which;
        this.categoryRecycler = dialog;
    }

    // 0: save the entered address, 1: clear the inputs, otherwise: hand back the live address and close
    @Override
    public final void onClick(View view) {
        AddressItem item;
        switch (this.activity) {
            case 0:
                AddressDialog2 dialog = this.categoryRecycler;
                String name = dialog.nameInput.getText().toString().trim();
                String url = dialog.urlInput.getText().toString().trim();
                item = new AddressItem();
                // An empty URL shows a toast and returns before anything is changed.
                if (TextUtils.isEmpty(url)) {
                    CryptoUtils.showToast(2, "请输入地址后保存");
                    return;
                }
                // A blank name falls back to the URL, e.g. URL "x" with an empty name gives name
                // "x" and an id built from "x_x".
                if (name.isEmpty())
                    name = url;
                item.setLiveUrl(url);
                item.setLiveUrlName(name);
                item.setItemId(CryptoUtils.md5(name + "_" + url, "MD5"));
                item.setSelected(false);
                AddressAdapter adapter = dialog.adapter;
                boolean editing;
                editing = adapter.editMode;
                ArrayList list;
                list = dialog.addressList;
                // The list.contains duplicate check applies only when adding; editing uses the
                // name scan below instead.
                if (!editing && list.contains(item)) {
                    CryptoUtils.showToast(2, "列表已存在相同名称");
                } else if (adapter.editMode) {
                    AddressItem selected = adapter.selectedItem;
                    int index = list.indexOf(selected);
                    // If the selected item is no longer in the list, the edit falls back to adding
                    // the new item.
                    if (index != -1) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            AddressItem other = (AddressItem) iterator.next();
                            // Rejects a name used by any other entry, skipping the one being
                            // edited so that keeping the same name is allowed.
                            if (!other.equals(selected) && other.getLiveUrlName().equals(name)) {
                                CryptoUtils.showToast(2, "列表已存在相同名称");
                                return;
                            }
                        }
                        // The replacement inherits the selected flag so the current selection
                        // survives the edit.
                        if (adapter.selectedItem.isSelected()) {
                            item.setSelected(true);
                            adapter.updateItem(item);
                        }
                        // Replaces in place to keep the item's position, then leaves edit mode and
                        // saves the whole list.
                        list.set(index, item);
                        adapter.notifyItemChanged(index);
                        adapter.editMode = false;
                        HawkStore.getInstance().getClass();
                        HawkStore.saveAddressList(list);
                    } else {
                        dialog.addItem(item);
                    }
                    CryptoUtils.showToast(0, "修改成功");
                } else {
                    dialog.addItem(item);
                    CryptoUtils.showToast(0, "已添加");
                }
                return;
            case 1:
                dialog = this.categoryRecycler;
                dialog.nameInput.setText("");
                dialog.urlInput.setText("");
                // Also leaves edit mode so the next save adds an item instead of replacing one.
                dialog.adapter.editMode = false;
                return;
            default:
                dialog = this.categoryRecycler;
                dialog.getClass();
                String liveAddress = LivePlayActivity.liveAddress;
                // Reports result code 0 with the current live address before closing the dialog.
                dialog.resultListener.onResult(0, liveAddress);
                dialog.dismiss();
                return;
        }
    }
}
