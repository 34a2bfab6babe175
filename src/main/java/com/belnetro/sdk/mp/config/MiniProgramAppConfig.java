/*
 * Reads the mini program's pages.json from the app's runtime directory once, during construction,
 * and parses it into a global style, a map of per-page styles, the first page path and a tab bar
 * configuration. Each per-page getter strips one leading slash from the path and then resolves the
 * setting in order: the page's own style, then the global style, then a fixed default. The title
 * text has one extra fallback, the SDK-wide mini program text. If pages.json is missing or not
 * valid JSON, the parsed fields stay null and every getter returns its fixed default.
 */
package com.belnetro.sdk.mp.config;

import android.content.Context;
import android.text.TextUtils;

import com.belnetro.sdk.mp.common.MPFileSavePath;
import com.belnetro.sdk.mp.sdk.MiniProgramGlobalAppsConfig;
import com.belnetro.sdk.mp.utils.MPLogUtils;
import com.belnetro.sdk.mp.utils.tool.RxFileTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小程序的配置类
 */
public class MiniProgramAppConfig {
    /**
     * 小程序的appid
     */
    private String appId;
    /**
     * 全局配置
     */
    private GlobalStyleConfig globalStyle;
    /**
     * 页面配置
     */
    private Map<String, Style> pageStyles;
    /**
     * 全局SDK配置
     */
    private MiniProgramGlobalAppsConfig globalAppsConfig;
    /**
     * 小程序的pages.json
     */
    private JSONObject pagesJson;
    /**
     * tabbar配置
     */
    private MiniProgramTabbarConfig tabbarConfig;

    /**
     * 第一个页面的path
     */
    private String firstPagePath = "";
    private Context context;

    /**
     * 构造函数
     *
     * @param context           上下文
     * @param appId             appid
     * @param globalAppsConfig  全局SDK配置
     */
    public MiniProgramAppConfig(Context context, String appId, MiniProgramGlobalAppsConfig globalAppsConfig) {
        // appId must be assigned before loadConfig runs, because loadConfig builds the pages.json
        // location from it.
        this.appId = appId;
        this.globalAppsConfig = globalAppsConfig;
        this.context = context;
        // Parsing happens here, so the getters see parsed data as soon as the constructor returns;
        // no separate load call is needed.
        loadConfig();
    }

    /**
     * 返回第一个页面的Path
     *
     * @return 第一个页面的Path
     */
    public String getFirstPagePath() {
        // Stays "" when pages.json has no pages array, or when the first array entry is not an
        // object with a non-empty path.
        return firstPagePath;
    }

    /**
     * 返回当前页面的背景颜色
     *
     * @param context 上下文
     * @param path    当前页面的path
     * @return 当前页面的背景颜色
     */
    public String getBackgroundColor(Context context, String path) {
        // 如果path是以/开头的，则去掉第一个/，及其前面的字符串
        if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
            // The path starts with "/", so indexOf returns 0 and exactly one slash is removed. For
            // example, "/pages/index/index" becomes "pages/index/index", which matches a key as
            // written in pages.json. "//a" becomes "/a" and will not match a key without a slash.
            path = path.substring(path.indexOf("/") + 1);
        }
        // 如果pageStyles不为null且不为空且其中包含要查找的path的key，且对应的值不为null，且值中的backgroundColor不为空，则返回其值
        if (pageStyles != null && !pageStyles.isEmpty() && pageStyles.containsKey(path) && pageStyles.get(path) != null && !TextUtils.isEmpty(pageStyles.get(path).backgroundColor)) {
            // pageStyles maps a page that has no style object to null, so such a page falls
            // through to the global value.
            return pageStyles.get(path).backgroundColor;
        }
        // 如果globalStyle不为null且其中的backgroundColor不为空，则返回其值
        else if (globalStyle != null && !TextUtils.isEmpty(globalStyle.backgroundColor)) {
            // When globalStyle exists, loadConfig fills a missing backgroundColor with "#ffffff".
            // The fallback below is therefore reached only with no globalStyle block, or with an
            // explicitly empty value.
            return globalStyle.backgroundColor;
        }
        // Matches the default that loadConfig writes for a globalStyle that lacks backgroundColor.
        return "#ffffff";
    }

    /**
     * 下拉刷新是否启用
     *
     * @param context 上下文
     * @param path    当前页面的path
     * @return 是否启用下拉刷新
     */
    public boolean isEnablePullDownRefresh(Context context, String path) {
        // 如果path是以/开头的，则去掉第一个/，及其前面的字符串
        if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
            path = path.substring(path.indexOf("/") + 1);
        }
        // 如果pageStyles不为null且不为空且其中包含要查找的path的key，且对应的值不为null，且值中的enablePullDownRefresh不为空，则返回其值
        if (pageStyles != null && !pageStyles.isEmpty() && pageStyles.containsKey(path) && pageStyles.get(path) != null && !TextUtils.isEmpty(pageStyles.get(path).enablePullDownRefresh)) {
            // Page values are "true", "false" or "". "" means the key was absent, and the isEmpty
            // check sends that case on to the global value. A page that sets false therefore
            // overrides a global true.
            return Boolean.parseBoolean(pageStyles.get(path).enablePullDownRefresh);
        }
        // 如果globalStyle不为null且其中的enablePullDownRefresh不为空，则返回其值
        else if (globalStyle != null && !TextUtils.isEmpty(globalStyle.enablePullDownRefresh)) {
            // loadConfig always stores "true" or "false" here, so whenever globalStyle exists this
            // branch decides the result.
            return Boolean.parseBoolean(globalStyle.enablePullDownRefresh);
        }
        // Reached only when pages.json had no globalStyle block and the page gave no explicit
        // value.
        return false;
    }

    /**
     * 返回当前页面的标题背景颜色
     *
     * @param context 上下文
     * @param path    当前页面的path
     * @return 当前页面的标题背景颜色
     */
    public String getNavigationBarBackgroundColor(Context context, String path) {
        // 如果path是以/开头的，则去掉第一个/，及其前面的字符串
        if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
            path = path.substring(path.indexOf("/") + 1);
        }
        // 如果pageStyles不为null且不为空且其中包含要查找的path的key，且对应的值不为null，且值中的navigationBarBackgroundColor不为空，则返回其值
        if (pageStyles != null && !pageStyles.isEmpty() && pageStyles.containsKey(path) && pageStyles.get(path) != null && !TextUtils.isEmpty(pageStyles.get(path).navigationBarBackgroundColor)) {
            // Page values default to "" in loadConfig, so an unset page color is skipped by
            // isEmpty.
            return pageStyles.get(path).navigationBarBackgroundColor;
        }
        // 如果globalStyle不为null且其中的navigationBarBackgroundColor不为空，则返回其值
        else if (globalStyle != null && !TextUtils.isEmpty(globalStyle.navigationBarBackgroundColor)) {
            return globalStyle.navigationBarBackgroundColor;
        }
        // Same value as the default loadConfig writes for a globalStyle without
        // navigationBarBackgroundColor.
        return "#F7F7F7";
    }

    /**
     * 返回当前页面的标题文字颜色
     *
     * @param context 上下文
     * @param path    当前页面的path
     * @return 当前页面的标题文字颜色
     */
    public String getNavigationBarTextStyle(Context context, String path) {
        // 如果path是以/开头的，则去掉第一个/，及其前面的字符串
        if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
            path = path.substring(path.indexOf("/") + 1);
        }
        // 如果pageStyles不为null且不为空且其中包含要查找的path的key，且对应的值不为null，且值中的navigationBarTextStyle为"white"或"black"，则返回其值
        if (pageStyles != null && !pageStyles.isEmpty() && pageStyles.containsKey(path) && pageStyles.get(path) != null && ("white".equals(pageStyles.get(path).navigationBarTextStyle) || "black".equals(pageStyles.get(path).navigationBarTextStyle))) {
            // Only the exact strings "white" and "black" are accepted. Any other value, such as
            // "#000000" or "", is treated as unset and falls through.
            return pageStyles.get(path).navigationBarTextStyle;
        }
        // 如果globalStyle不为null且其中的navigationBarTextStyle为"white"或"black"，则返回其值
        else if (globalStyle != null && ("white".equals(globalStyle.navigationBarTextStyle) || "black".equals(globalStyle.navigationBarTextStyle))) {
            // A globalStyle block without the key gets "black" from loadConfig, so this branch
            // returns "black" even when the page value is invalid.
            return globalStyle.navigationBarTextStyle;
        }
        return "black";
    }

    /**
     * 返回当前页面的可展示的内容（不一定是标题文字）
     *
     * @param context 上下文
     * @param path    当前页面的path
     * @return 当前页面的可展示的内容
     */
    public String getNavigationBarTitleText(Context context, String path) {
        // 如果path是以/开头的，则去掉第一个/，及其前面的字符串
        if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
            path = path.substring(path.indexOf("/") + 1);
        }
        // 如果pageStyles不为null且不为空且其中包含要查找的path的key，且对应的值不为null，且值中的navigationBarTitleText不为null，则返回其值
        if (pageStyles != null && !pageStyles.isEmpty() && pageStyles.containsKey(path) && pageStyles.get(path) != null && pageStyles.get(path).navigationBarTitleText != null) {
            // The check is != null, not isEmpty. loadConfig stores null only when the key is
            // absent, so a page that sets an empty title returns "" here and stops the fallback to
            // the global or SDK text.
            return pageStyles.get(path).navigationBarTitleText;
        }
        // 如果globalStyle不为null且其中的navigationBarTitleText不为null，则返回其值
        else if (globalStyle != null && globalStyle.navigationBarTitleText != null) {
            // Same rule as the page branch: an explicit "" in globalStyle is returned and hides
            // the SDK text below.
            return globalStyle.navigationBarTitleText;
        }
        // 如果globalAppsConfig不为null且getMiniProgramText不为空，则返回其值
        else if (globalAppsConfig != null && !TextUtils.isEmpty(globalAppsConfig.getMiniProgramText())) {
            // Used only when neither the page style nor the global style declares
            // navigationBarTitleText at all.
            return globalAppsConfig.getMiniProgramText();
        }
        // Empty title when no level supplies any text.
        return "";
    }

    /**
     * 返回当前页面的标题样式
     *
     * @param context 上下文
     * @param path    当前页面的path
     * @return 当前页面的标题样式
     */
    public String getNavigationStyle(Context context, String path) {
        // 如果path是以/开头的，则去掉第一个/，及其前面的字符串
        if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
            path = path.substring(path.indexOf("/") + 1);
        }
        // 如果pageStyles不为null且不为空且其中包含要查找的path的key，且对应的值不为null，且值中的navigationStyle为"default"，"custom"或"hide"，则返回其值
        if (pageStyles != null && !pageStyles.isEmpty() && pageStyles.containsKey(path) && pageStyles.get(path) != null && ("default".equals(pageStyles.get(path).navigationStyle) || "custom".equals(pageStyles.get(path).navigationStyle) || "hide".equals(pageStyles.get(path).navigationStyle))) {
            // Only "default", "custom" and "hide" are accepted. loadConfig stores "" for an absent
            // page key, and "" fails all three tests.
            return pageStyles.get(path).navigationStyle;
        }
        // 如果globalStyle不为null且其中的navigationStyle为"default"，"custom"或"hide"，则返回其值
        else if (globalStyle != null && ("default".equals(globalStyle.navigationStyle) || "custom".equals(globalStyle.navigationStyle) || "hide".equals(globalStyle.navigationStyle))) {
            // A globalStyle block lacking the key holds "default" from loadConfig, so this branch
            // and the fixed default agree.
            return globalStyle.navigationStyle;
        }
        return "default";
    }

    /**
     * 返回所有页面的path和style
     *
     * @return 所有页面的path和style
     */
    public Map<String, Style> getPageStyles() {
        // Returns the live map, not a copy. It is null when pages.json has no pages key, and its
        // values may be null for pages declared without a style.
        return pageStyles;
    }

    /**
     * 返回tabbar配置
     *
     * @return tabbar配置
     */
    public MiniProgramTabbarConfig getTabbarConfig() {
        // Null when pages.json has no tabBar key.
        return tabbarConfig;
    }

    /**
     * 返回当前页面的标题背景图
     *
     * @param context 上下文
     * @param path    当前页面的path
     * @return titleImage
     */
    public String getTitleImage(Context context, String path) {
        // 如果path是以/开头的，则去掉第一个/，及其前面的字符串
        if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
            path = path.substring(path.indexOf("/") + 1);
        }
        // 如果pageStyles不为null且不为空且其中包含要查找的path的key，且对应的值不为null，且值中的titleImage不为空，则返回其值
        if (pageStyles != null && !pageStyles.isEmpty() && pageStyles.containsKey(path) && pageStyles.get(path) != null && !TextUtils.isEmpty(pageStyles.get(path).titleImage)) {
            // Empty string means the page has no title image, and the lookup continues to the
            // global value.
            return pageStyles.get(path).titleImage;
        }
        // 如果globalStyle不为null且其中的titleImage不为空，则返回其值
        else if (globalStyle != null && !TextUtils.isEmpty(globalStyle.titleImage)) {
            return globalStyle.titleImage;
        }
        // "" here tells the caller there is no title image at any level.
        return "";
    }

    /**
     * 返回当前页面的标题透明度
     *
     * @param context 上下文
     * @param path    当前页面的path
     * @return 当前页面的标题透明度
     */
    public String getTransparentTitle(Context context, String path) {
        // 如果path是以/开头的，则去掉第一个/，及其前面的字符串
        if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
            path = path.substring(path.indexOf("/") + 1);
        }
        // 如果pageStyles不为null且不为空且其中包含要查找的path的key，且对应的值不为null，且值中的transparentTitle为"none"，"always"或"auto"，则返回其值
        if (pageStyles != null && !pageStyles.isEmpty() && pageStyles.containsKey(path) && pageStyles.get(path) != null && ("none".equals(pageStyles.get(path).transparentTitle) || "always".equals(pageStyles.get(path).transparentTitle) || "auto".equals(pageStyles.get(path).transparentTitle))) {
            // Only "none", "always" and "auto" are accepted. Other strings, including the ""
            // stored for an absent key, fall through.
            return pageStyles.get(path).transparentTitle;
        }
        // 如果globalStyle不为null且其中的transparentTitle为"none"，"always"或"auto"，则返回其值
        else if (globalStyle != null && ("none".equals(globalStyle.transparentTitle) || "always".equals(globalStyle.transparentTitle) || "auto".equals(globalStyle.transparentTitle))) {
            return globalStyle.transparentTitle;
        }
        // Same value as the default stored for a globalStyle block without transparentTitle.
        return "none";
    }

    /**
     * 加载小程序的配置文件
     * 从pages.json文件中加载配置
     */
    public void loadConfig() {
        // The file name is appended to the runtime path with no separator added here. The read
        // returns the whole file as UTF-8 text.
        String pagesJsonText = RxFileTool.readFileToString(MPFileSavePath.getRuntimePath(appId) + "pages.json", "UTF-8");
        // 如果没有则直接返回
        if (TextUtils.isEmpty(pagesJsonText)) {
            MPLogUtils.logDebug(MiniProgramAppConfig.class.getSimpleName(), "pages.json未找到");
            // Returning early leaves every parsed field at its initial value, so the getters use
            // their fixed defaults.
            return;
        }
        // 如果读取失败，则目前无法继续进行，直接返回
        try {
            pagesJson = new JSONObject(pagesJsonText);
        } catch (Exception e) {
            // The exception is only logged. pagesJson keeps whatever value it already held, and
            // the null check below decides whether to continue.
            MPLogUtils.logError(MiniProgramAppConfig.class.getSimpleName(), "pages.json非json格式", e);
        }
        // On the first load, a parse failure leaves pagesJson null and this branch ends loading.
        if (pagesJson == null) {
            MPLogUtils.logDebug(MiniProgramAppConfig.class.getSimpleName(), "pages.json未初始化");
            return;
        }
        // 如果pages.json中有globalStyle，则加载配置
        if (pagesJson.has("globalStyle")) {
            globalStyle = new GlobalStyleConfig();
            JSONObject globalStyleJsonObject = pagesJson.optJSONObject("globalStyle");
            // When a global key is missing, the value stored is the same fixed default the getters
            // use. This makes the getters' final fallback unreachable for that key.
            globalStyle.navigationBarBackgroundColor = globalStyleJsonObject.optString("navigationBarBackgroundColor", "#F7F7F7");
            globalStyle.navigationBarTextStyle = globalStyleJsonObject.optString("navigationBarTextStyle", "black");
            // null rather than "" is stored for a missing title, so getNavigationBarTitleText can
            // tell "not declared" apart from "declared empty".
            globalStyle.navigationBarTitleText = globalStyleJsonObject.optString("navigationBarTitleText", null);
            globalStyle.backgroundColor = globalStyleJsonObject.optString("backgroundColor", "#ffffff");
            globalStyle.titleImage = globalStyleJsonObject.optString("titleImage", "");
            globalStyle.transparentTitle = globalStyleJsonObject.optString("transparentTitle", "none");
            globalStyle.navigationStyle = globalStyleJsonObject.optString("navigationStyle", "default");
            // Stored as the string "true" or "false", never "". The same string form is used for
            // page styles so both levels share one field type.
            globalStyle.enablePullDownRefresh = String.valueOf(globalStyleJsonObject.optBoolean("enablePullDownRefresh", false));
        }
        // 如果pages.json中有pages，则加载配置
        if (pagesJson.has("pages")) {
            // The map is created whenever the pages key exists, even for an empty array. In that
            // case getPageStyles returns an empty map rather than null.
            pageStyles = new HashMap<>();
            JSONArray pagesJsonArray = pagesJson.optJSONArray("pages");
            if (pagesJsonArray != null) {
                for (int i = 0; i < pagesJsonArray.length(); ++i) {
                    JSONObject pageJsonObject = pagesJsonArray.optJSONObject(i);
                    // Entries that are not objects, or that have no path or an empty path, are
                    // skipped and produce no map key.
                    if (pageJsonObject != null && pageJsonObject.has("path") && !TextUtils.isEmpty(pageJsonObject.optString("path"))) {
                        JSONObject styleJsonObject = pageJsonObject.optJSONObject("style");
                        if (styleJsonObject == null) {
                            // 将path放入pageStyles中
                            pageStyles.put(pageJsonObject.optString("path"), null);
                            // 将第一个遍历到的页面的path设置为第一个页面的path
                            if (i == 0) {
                                // Set only for index 0. If entry 0 is skipped, firstPagePath stays
                                // "" even when later entries are valid; for example,
                                // [{"path":""},{"path":"a"}] leaves it "".
                                firstPagePath = pageJsonObject.optString("path", "");
                            }
                            continue;
                        }
                        Style style = new Style();
                        // Page fields default to "" instead of the global defaults, so an unset
                        // page value signals the getters to fall back to the global style.
                        style.navigationBarBackgroundColor = styleJsonObject.optString("navigationBarBackgroundColor", "");
                        style.navigationBarTextStyle = styleJsonObject.optString("navigationBarTextStyle", "");
                        style.navigationBarTitleText = styleJsonObject.optString("navigationBarTitleText", null);
                        style.backgroundColor = styleJsonObject.optString("backgroundColor", "");
                        style.titleImage = styleJsonObject.optString("titleImage", "");
                        style.transparentTitle = styleJsonObject.optString("transparentTitle", "");
                        style.navigationStyle = styleJsonObject.optString("navigationStyle", "");
                        // "" marks the key as absent. A present value that optBoolean cannot read
                        // as a boolean becomes "false", which overrides the global setting.
                        style.enablePullDownRefresh = styleJsonObject.has("enablePullDownRefresh") ? String.valueOf(styleJsonObject.optBoolean("enablePullDownRefresh")) : "";
                        // 将path和style放入pageStyles中
                        pageStyles.put(pageJsonObject.optString("path"), style);
                        // 将第一个遍历到的页面的path设置为第一个页面的path
                        if (i == 0) {
                            firstPagePath = pageJsonObject.optString("path", "");
                        }
                    }
                }
            }
        }
        // 如果pages.json中有tabBar，则加载配置
        if (pagesJson.has("tabBar")) {
            JSONObject tabBarJsonObject = pagesJson.optJSONObject("tabBar");
            // With a tabBar block present, a config object is created even when its contents are
            // incomplete. The tab bar config's own isValid check rejects a config that lacks the
            // colors or tabs.
            tabbarConfig = new MiniProgramTabbarConfig();
            // optString without a fallback yields "" for a missing color. isValid treats an empty
            // color, selectedColor or backgroundColor as invalid.
            tabbarConfig.setColor(tabBarJsonObject.optString("color"));
            tabbarConfig.setSelectedColor(tabBarJsonObject.optString("selectedColor"));
            tabbarConfig.setBackgroundColor(tabBarJsonObject.optString("backgroundColor"));
            // The layout values are kept as strings with fixed defaults, for example fontSize "10"
            // and height "50", and are not parsed as numbers here.
            tabbarConfig.setBorderStyle(tabBarJsonObject.optString("borderStyle", "black"));
            tabbarConfig.setPosition(tabBarJsonObject.optString("position", "bottom"));
            tabbarConfig.setFontSize(tabBarJsonObject.optString("fontSize", "10"));
            tabbarConfig.setIconWidth(tabBarJsonObject.optString("iconWidth", "24"));
            tabbarConfig.setSpacing(tabBarJsonObject.optString("spacing", "3"));
            tabbarConfig.setHeight(tabBarJsonObject.optString("height", "50"));


            JSONArray listJsonArray = tabBarJsonObject.optJSONArray("list");
            // An absent or empty list leaves tabs null, so isValid returns false for this config.
            if (listJsonArray != null && listJsonArray.length() != 0) {
                List<MiniProgramTabbarConfig.Tab> tabList = new ArrayList<>();
                for (int i = 0; i < listJsonArray.length(); ++i) {
                    JSONObject tabJsonObject = listJsonArray.optJSONObject(i);
                    // Non-object entries are skipped, but the loop counter still advances.
                    if (tabJsonObject != null) {
                        MiniProgramTabbarConfig.Tab tab = new MiniProgramTabbarConfig.Tab();
                        // 设置索引
                        tab.setIndex(String.valueOf(i));
                        // 设置路径
                        tab.setPagePath(tabJsonObject.optString("pagePath"));
                        // 设置内容
                        tab.setText(tabJsonObject.optString("text"));
                        // 设置图标
                        tab.setIconPath(tabJsonObject.optString("iconPath"));
                        // 设置选中图标
                        tab.setSelectedIconPath(tabJsonObject.optString("selectedIconPath"));
                        // 设置是否可见
                        tab.setVisible(tabJsonObject.optBoolean("visible", true));
                        // 如果tabJsonObject中有iconfont，则加载配置
                        JSONObject iconfontJsonObject = tabJsonObject.optJSONObject("iconfont");
                        // Without an iconfont object the tab's iconfont stays null, and the icon
                        // paths are the only icon data.
                        if (iconfontJsonObject != null) {
                            MiniProgramTabbarConfig.Iconfont iconfont = new MiniProgramTabbarConfig.Iconfont();
                            iconfont.setText(iconfontJsonObject.optString("text"));
                            iconfont.setSelectedText(iconfontJsonObject.optString("selectedText"));
                            iconfont.setFontSize(iconfontJsonObject.optString("fontSize"));
                            iconfont.setColor(iconfontJsonObject.optString("color"));
                            iconfont.setSelectedColor(iconfontJsonObject.optString("selectedColor"));
                            tab.setIconfont(iconfont);
                        }
                        // Only non-null Tab objects are added, so isValid's per-tab null check
                        // never fails for a list built here.
                        tabList.add(tab);
                    }
                }
                tabbarConfig.setTabs(tabList);
            }

            // The middle button is optional; without a midButton object the config keeps a null
            // middle button.
            JSONObject midButtonJsonObject = tabBarJsonObject.optJSONObject("midButton");
            if (midButtonJsonObject != null) {
                MiniProgramTabbarConfig.MidButton midButton = new MiniProgramTabbarConfig.MidButton();
                // 设置中间按钮的宽度
                midButton.setWidth(midButtonJsonObject.optString("width", "80"));
                // 设置中间按钮的高度
                midButton.setHeight(midButtonJsonObject.optString("height", "50"));
                // 设置中间按钮的文本
                midButton.setText(midButtonJsonObject.optString("text"));
                // 设置中间按钮的图标路径
                midButton.setIconPath(midButtonJsonObject.optString("iconPath"));
                // 设置中间按钮的图标宽度
                midButton.setIconWidth(midButtonJsonObject.optString("iconWidth", "24"));
                // 设置中间按钮的背景图片
                midButton.setBackgroundImage(midButtonJsonObject.optString("backgroundImage"));
                // 如果midButtonJsonObject中有iconfont，则加载配置
                JSONObject iconfontJsonObject = midButtonJsonObject.optJSONObject("iconfont");
                // Parsed the same way as a tab's iconfont, with every missing field becoming "".
                if (iconfontJsonObject != null) {
                    MiniProgramTabbarConfig.Iconfont iconfont = new MiniProgramTabbarConfig.Iconfont();
                    // 设置字体文本
                    iconfont.setText(iconfontJsonObject.optString("text"));
                    // 设置选中字体文本
                    iconfont.setSelectedText(iconfontJsonObject.optString("selectedText"));
                    // 设置字体大小
                    iconfont.setFontSize(iconfontJsonObject.optString("fontSize"));
                    // 设置字体颜色
                    iconfont.setColor(iconfontJsonObject.optString("color"));
                    // 设置选中字体颜色
                    iconfont.setSelectedColor(iconfontJsonObject.optString("selectedColor"));
                    midButton.setIconfont(iconfont);
                }
                // Assigned after the tab list, but the two are independent: a middle button is
                // stored even when the tab list was empty.
                tabbarConfig.setMidButton(midButton);
            }
        }
    }


    /**
     * 页面的样式配置
     */
    public class Style {
        /**
         * 当前页面的标题背景颜色
         */
        public String navigationBarBackgroundColor;
        /**
         * 当前页面的标题文字颜色
         */
        public String navigationBarTextStyle;
        /**
         * 当前页面的标题文字
         */
        public String navigationBarTitleText;
        /**
         * 背景颜色
         */
        public String backgroundColor;
        /**
         * 标题背景图
         */
        public String titleImage;
        /**
         * 透明标题
         */
        public String transparentTitle;
        /**
         * 页面标题样式
         */
        public String navigationStyle;
        /**
         * 下拉刷新
         */
        public String enablePullDownRefresh;
    }

    /**
     * 小程序的全局样式配置
     */
    public class GlobalStyleConfig {
        /**
         * 当前页面的标题背景颜色
         */
        public String navigationBarBackgroundColor;
        /**
         * 当前页面的标题文字颜色
         */
        public String navigationBarTextStyle;
        /**
         * 当前页面的标题文字
         */
        public String navigationBarTitleText;
        /**
         * 背景颜色
         */
        public String backgroundColor;
        /**
         * 标题背景图
         */
        public String titleImage;
        /**
         * 透明标题
         */
        public String transparentTitle;
        /**
         * 页面标题样式
         */
        public String navigationStyle;
        /**
         * 下拉刷新
         */
        public String enablePullDownRefresh;
    }
}
