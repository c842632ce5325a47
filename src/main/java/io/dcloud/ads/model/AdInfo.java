/*
 * Holds one ad request's slot settings, parsed config and resolved ad sources. Builder.setSlot
 * copies the caller's slot settings, build(JSONObject) reads key, type, style and extra fields
 * from a config object, and the constructor copies it all over. buildItems then turns a list of
 * source ids into AdItem entries, looking values up in that config object and releasing it
 * afterwards.
 */
package io.dcloud.ads.model;

import android.text.TextUtils;

import io.dcloud.ads.internal.common.config.AdConfigWrapper;
import io.dcloud.ads.internal.common.util.AdKeyEncoder;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.util.AdType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdInfo {

	private AdType adType;
	private String adpid;
	private String userId;
	private String styleId;
	private String extra;
	private String slotId;
	private String slotExtra;
	private int count;
	private int height;
	private int width;
	private boolean videoSoundEnable;
	private int orientation = 1;
	/**
	 * Filled only by buildItems; stays empty until it runs.
	 */
	private List<AdItem> items = new ArrayList<>();

	private JSONObject configJson;
	private JSONObject sourceJson;
	private JSONObject json;

	private AdInfo(Builder builder) {
		this.adType = AdType.getAdType(builder.adType);
		this.slotId = builder.key;
		this.json = builder.json;
		this.configJson = builder.configJson;
		this.sourceJson = builder.sourceJson;
		this.slotExtra = builder.slotExtra;
		this.adpid = builder.adpid;
		this.userId = builder.userId;
		this.extra = builder.extra;
		this.count = builder.count;
		this.videoSoundEnable = builder.videoSoundEnable;
		this.orientation = builder.orientation;
		this.width = builder.width;
		this.height = builder.height;
		this.styleId = builder.styleId;
	}

	public String getStyleId() {
		return styleId;
	}

	public JSONObject getJson() {
		return json;
	}

	public AdType getAdType() {
		return adType;
	}

	public String getAdpid() {
		return adpid;
	}

	public List<AdItem> getItems() {
		return items;
	}

	public JSONObject getConfigJson() {
		return configJson;
	}

	/**
	 * Rebuilds items in the order of ids, skipping empty ids and ids with no value under their
	 * encoded key, except that "dcloud" is kept with its own name as the value. The index counts
	 * only kept ids, so indices stay 0..n-1: for ["a", "", "dcloud"] where only "a" has a value
	 * "x", the result is a(0, "x") and dcloud(1, "dcloud").
	 */
	public void buildItems(List<String> ids) {
		items.clear();
		int idx = 0;
		for (int i = 0; i < ids.size(); i++) {
			String id = ids.get(i);
			if (!TextUtils.isEmpty(id)) {
				String value = sourceJson.optString(AdKeyEncoder.encode(id));
				AdItem adItem = null;
				if (!TextUtils.isEmpty(value)) {
					adItem = new AdItem();
				} else if (id.equals("dcloud")) {
					adItem = new AdItem();
					value = id;
				}
				if (adItem != null) {
					adItem.setIndex(idx);
					adItem.setKey(ids.get(i));
					adItem.setValue(value);
					items.add(adItem);
					idx++;
				}
			}
		}
		// Drops the config reference, so a second call with any non-empty id would dereference
		// null.
		sourceJson = null;
	}

	public String getSlotExtra() {
		return slotExtra;
	}

	public String getSlotId() {
		return slotId;
	}

	public static final class Builder {
		private String adType;
		private String key;
		private JSONObject json;
		private JSONObject configJson;
		private JSONObject sourceJson;
		private String adpid;
		private String userId;
		private String extra;
		private int count;
		private int height;
		private int width;
		private String styleId;
		private String slotExtra;
		private int orientation = 1;
		private boolean videoSoundEnable;

		public Builder() {
		}

		public Builder setKey(String val) {
			key = val;
			return this;
		}

		public Builder setJson(JSONObject val) {
			json = val;
			return this;
		}

		public Builder setSlot(DCloudAdSlot slot) {
			adpid = slot.getAdpid();
			userId = slot.getUserId();
			extra = slot.getExtra();
			count = slot.getCount();
			// Clamps the requested count to 1..3: 0 or negative becomes 1, 5 becomes 3, 2 stays 2.
			count = count <= 3 ? Math.max(count, 1) : 3;
			videoSoundEnable = slot.isVideoSoundEnable();
			orientation = slot.getOrientation();
			width = slot.getWidth();
			height = slot.getHeight();
			return this;
		}

		public Builder setStyleId(String val) {
			styleId = val;
			return this;
		}

		public Builder setConfigJson(JSONObject val) {
			configJson = val;
			return this;
		}

		public Builder setAdType(String val) {
			adType = val;
			return this;
		}

		public Builder setSlotExtra(String val) {
			slotExtra = val;
			return this;
		}

		public AdInfo build(JSONObject val) {
			sourceJson = val;
			// Throws ClassCastException unless the passed object is an AdConfigWrapper.
			final AdConfigWrapper adConfig = (AdConfigWrapper) val;
			setKey(adConfig.readString("577F57"))
					.setKey(val.optString("57787B7857"))
					.setAdType(val.optString("577C71786D57"))
					.setStyleId(adConfig.readString("576557"))
					.setSlotExtra(val.optString("577B7A57"))
					.setStyleId(val.optString("57677A6C57", "1"));
			// The slot's adpid wins; the config value is used only when setSlot was not called or
			// gave an empty one.
			if (TextUtils.isEmpty(adpid)) {
				adpid = val.optString("57696C78616C57");
			}

			return new AdInfo(this);
		}
	}
}
