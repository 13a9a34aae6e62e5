/*
 * Renders and applies one settings list for a LivePlayActivity, with the numeric type choosing
 * which list it is. bindViewHolder styles the toggle-style lists (types 0, 5 and 6) itself and
 * hands every other type to the base adapter. Rows are highlighted when their stored flag is on or
 * when they match the stored choice. onItemSelected saves a pick and applies its side effects for
 * types 1, 2 and 4. getSelectedValue reads the stored index for each type fresh from Hawk or
 * HawkStore on every call, so a rebind always reflects current storage.
 */
package app.list.holder;

import android.graphics.Color;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.zendarel.tv.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import app.contracts.BaseSettingAdapter;
import app.contracts.BaseViewHolder;
import app.core.NetworkConfig;
import app.display.CryptoUtils;
import app.display.HawkStore;
import okhttp3.HttpUrl;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public final class LiveSettingAdapter extends BaseSettingAdapter {

    /**
     * Chooses the branch in all three methods below, so one adapter class can serve every settings
     * list.
     */
    public final int type;

    public LiveSettingAdapter(ArrayList values, LivePlayActivity activity, int settingType) {
        super(activity, values);
        this.type = settingType;
    }

    /**
     * Builds each row in two passes: first the text and colour for the stored on/off state, then
     * the background for the focused row. It also attaches a click callback.
     */
    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        String itemText;
        switch (type) {
            case 0:
                itemText = (String) items.get(position);
                boolean isAutoStart = Hawk.get("开机自启", HawkStore.getInstance().autoStartDefault);
                boolean isLiveChannelRemember = HawkStore.getInstance().getSecondaryFlag();
                // Rows 0 and 1 are independent toggles. If both flags are true, both rows are
                // highlighted; any position from 2 up is never highlighted in this list.
                boolean isItemEnabled = (position == 0 && isAutoStart) || (position == 1 && isLiveChannelRemember);
                
                if (isItemEnabled) {
                    // Highlighted rows show the title passed through formatTitle, in the colour
                    // from EventHelpers.getResColor.
                    holder.textView.setText(BaseSettingAdapter.formatTitle(itemText));
                    holder.textView.setTextColor(EventHelpers.getResColor());
                } else {
                    holder.textView.setText(itemText);
                    holder.textView.setTextColor(Color.WHITE);
                }

                // This step runs after the highlight styling, so the focused row's text is always
                // white, even when it was just coloured as enabled. Both background branches are
                // set because recycled views keep their old background.
                if (selectedIndex == position) {
                    holder.textView.setTextColor(Color.WHITE);
                    holder.itemView.setBackgroundResource(R.drawable.shape_recycleview_item_selected);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.shape_recycleview_item_no_selected);
                }
                // The click is routed through a BooleanValueCallback built with this adapter, the
                // row position and the code 0; the two other toggle lists pass 2 and 4.
                holder.itemView.setOnClickListener(new BooleanValueCallback(this, position, 0));
                break;
            case 5:
                itemText = (String) items.get(position);
                boolean isIconFirst = HawkStore.getInstance().getIconFirstFlag();
                boolean isM3uIconPriority = Hawk.get("M3U图标优先", HawkStore.getInstance().m3uIconPriorityDefault);
                boolean isIconFirstH = Hawk.get("图标首字", HawkStore.getInstance().iconFirstDefault);
                // Three independent toggles on rows 0, 1 and 2; the first flag comes from a
                // HawkStore getter, the other two from Hawk keys with HawkStore defaults.
                boolean isDisabled = (position == 0 && isIconFirst) || (position == 1 && isM3uIconPriority) || (position == 2 && isIconFirstH);
                
                if (isDisabled) {
                    holder.textView.setText(BaseSettingAdapter.formatTitle(itemText));
                    holder.textView.setTextColor(EventHelpers.getResColor());
                } else {
                    holder.textView.setText(itemText);
                    holder.textView.setTextColor(Color.WHITE);
                }

                if (selectedIndex == position) {
                    holder.textView.setTextColor(Color.WHITE);
                    holder.itemView.setBackgroundResource(R.drawable.shape_recycleview_item_selected);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.shape_recycleview_item_no_selected);
                }
                holder.itemView.setOnClickListener(new BooleanValueCallback(this, position, 2));
                break;
            case 6:
                itemText = (String) items.get(position);
                boolean isUserMode = Hawk.get("时移结束播放设置", HawkStore.getInstance().skipEndDefault);
                // Mixes a single choice with one extra flag. Example: a stored skip-end value of 1
                // with the flag on highlights rows 1 and 2; with the flag off, only row 1.
                boolean isEnabled = getSelectedValue() == position || (position == 2 && isUserMode);
                
                if (isEnabled) {
                    holder.textView.setText(BaseSettingAdapter.formatTitle(itemText));
                    holder.textView.setTextColor(EventHelpers.getResColor());
                } else {
                    holder.textView.setText(itemText);
                    holder.textView.setTextColor(Color.WHITE);
                }

                if (selectedIndex == position) {
                    holder.textView.setTextColor(Color.WHITE);
                    holder.itemView.setBackgroundResource(R.drawable.shape_recycleview_item_selected);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.shape_recycleview_item_no_selected);
                }
                holder.itemView.setOnClickListener(new BooleanValueCallback(this, position, 4));
                break;
            default:
                // Types other than 0, 5 and 6 get the base adapter's binding.
                super.bindViewHolder(holder, position);
                break;
        }
    }

    /**
     * Applies side effects only for types 1, 2 and 4; any other type does nothing in this
     * override.
     */
    @Override
    public void onItemSelected(int position) {
        switch (type) {
            case 1: // DNS设置
                // The raw index is saved first, and getSelectedValue later reads the DNS choice
                // back through HawkStore.
                Hawk.put("安全DNS", position);
                String dnsUrl;
                // Positions 1 to 6 each map to a DNS-over-HTTPS endpoint. Position 0 or any
                // out-of-range value gives an empty string.
                switch (position) {
                    case 1: dnsUrl = "https://doh.pub/dns-query"; break;
                    case 2: dnsUrl = "https://dns.alidns.com/dns-query"; break;
                    case 3: dnsUrl = "https://doh.360.cn/dns-query"; break;
                    case 4: dnsUrl = "https://dns.google/dns-query"; break;
                    case 5: dnsUrl = "https://dns.adguard.com/dns-query"; break;
                    case 6: dnsUrl = "https://dns.quad9.net/dns-query"; break;
                    default: dnsUrl = ""; break;
                }
                // An empty URL becomes null rather than being passed to HttpUrl.get, which throws
                // on a string it cannot parse.
                NetworkConfig.dnsResolver.setUrl(dnsUrl.isEmpty() ? null : HttpUrl.get(dnsUrl));
                // Called with true for any chosen endpoint and false for position 0.
                IjkMediaPlayer.toggleDotPort(position > 0);
                break;
            case 2: // EPG缓存
                Hawk.put("EPG缓存设置", position);
                // The flag is reset and the in-memory EPG cache is cleared, so entries cached
                // under the previous setting are dropped at once.
                Hawk.put("epg_cache_is_delete", false);
                LivePlayActivity.EpgCache.instance.clear();
                // The toast echoes the chosen row's label, taken from items at the same index.
                CryptoUtils.showToast(0, "EPG缓存已设为 " + items.get(position));
                break;
            case 4: // 本地分组
                // Only a notice is shown here; nothing is stored or applied by this method.
                CryptoUtils.showToast(0, "本地分组设置已更改，下次启动生效");
                break;
        }
    }

    /**
     * Types 0 and 5 are multi-toggle lists with no single choice, so they report 0. Any type above
     * 11 falls to the default key, which uses 0 as its fallback.
     */
    @Override
    public final int getSelectedValue() {
        switch (type) {
            case 0: return 0;
            case 1: return HawkStore.getInstance().getDnsSetting();
            case 2: return HawkStore.getInstance().getEpgCacheSetting();
            case 3: return HawkStore.getInstance().getPlayerSetting();
            case 4: return HawkStore.getInstance().getLocalGroupSetting();
            case 5: return 0;
            case 6: return HawkStore.getInstance().getSkipEndSetting();
            case 7: return HawkStore.getInstance().getScaleSetting();
            case 8: return Hawk.get("渲染类型", HawkStore.getInstance().renderTypeDefault);
            case 9: return HawkStore.getInstance().getDecodeSetting();
            case 10: return HawkStore.getInstance().getCacheSetting();
            case 11: return Hawk.get("视频标签", HawkStore.getInstance().trackTagDefault);
            default: return Hawk.get("浏览内核", 0);
        }
    }
}
