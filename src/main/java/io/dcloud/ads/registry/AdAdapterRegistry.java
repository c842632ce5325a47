/*
 * Builds one process-wide map from short platform keys to ad adapter instances. Each adapter is
 * created by reflection from a fixed class name, and platforms whose classes are absent are left
 * out. getInstance creates the registry lazily, its constructor fills the map once, and
 * getAdapterNames and getAdapters then read that same map.
 */
package io.dcloud.ads.registry;

import io.dcloud.ads.core.adapter.IAdAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：加载各聚合平台的适配器实现类，并将各平台的adapter加入到Map中
 */
public class AdAdapterRegistry {

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a reference
     * before construction has finished.
     */
    private static volatile AdAdapterRegistry instance;

    // 广告适配器
    public Map<String, IAdAdapter> adapters = new HashMap<>();

    /**
     * Each platform is tried on its own, and a null from loadAdapter only skips that key: with
     * just the gdt and ks classes present, the map holds exactly those two entries.
     */
    private AdAdapterRegistry() {
        // 反射加载各平台的适配器，未集成的平台会被跳过
        IAdAdapter baiduAdapter = loadAdapter("io.dcloud.ads.poly.adapter.bd.BDAdAdapter");
        if (baiduAdapter != null) {
            adapters.put("bd", baiduAdapter);
        }
        IAdAdapter pangleAdapter = loadAdapter("io.dcloud.ads.poly.adapter.csj.CSJAdAdapter");
        if (pangleAdapter != null) {
            adapters.put("csj", pangleAdapter);
        }
        IAdAdapter gdtAdapter = loadAdapter("io.dcloud.ads.poly.adapter.gdt.GDTADAdapter");
        if (gdtAdapter != null) {
            adapters.put("gdt", gdtAdapter);
        }
        IAdAdapter sgmAdapter = loadAdapter("io.dcloud.ads.poly.adapter.sgm.SGMADAdapter");
        if (sgmAdapter != null) {
            adapters.put("sgm", sgmAdapter);
        }
        IAdAdapter ksAdapter = loadAdapter("io.dcloud.ads.poly.adapter.ks.KSADAdapter");
        if (ksAdapter != null) {
            adapters.put("ks", ksAdapter);
        }
        IAdAdapter hwAdapter = loadAdapter("io.dcloud.ads.poly.adapter.hw.HWAdAdapter");
        if (hwAdapter != null) {
            adapters.put("hw", hwAdapter);
        }
    }

    public static AdAdapterRegistry getInstance() {
        if (instance == null) {
            synchronized (AdAdapterRegistry.class) {
                if (instance == null) {
                    instance = new AdAdapterRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when an Exception is thrown, such as a missing class, a failed instantiation or
     * a ClassCastException for a class that is not an IAdAdapter, so callers test for null.
     */
    private IAdAdapter loadAdapter(String adapterClassName) {
        try {
            Class<?> adapterClazz = Class.forName(adapterClassName);
            return (IAdAdapter) adapterClazz.newInstance();
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * 支持的adapter
     *
     * @return 已加载的平台名称，总是包含 "dcloud"
     */
    public List<String> getAdapterNames() {
        List<String> supportAdapter = new ArrayList<>();
        try {
            supportAdapter.addAll(adapters.keySet());
        } catch (Exception ex) {
        }
        // dcloud is never put in the map here, so it is appended to the list: with bd and csj
        // loaded, the result is those two keys in HashMap order, followed by dcloud.
        if (!supportAdapter.contains("dcloud")) {
            supportAdapter.add("dcloud");
        }
        return supportAdapter;

    }

    public Map<String, IAdAdapter> getAdapters() {
        return adapters;
    }
}
