/*
 * Maps a jump description into Jackson objects: a page_type string with an app_info part and a
 * web_info part. app_info nests a DataDTO holding a user id and a PreferencesDTO with language and
 * theme, while web_info holds a title, description and redirect URL. Nothing here picks between
 * the two parts; that choice lies with the caller.
 */
package com.jalmetec.tezongfu.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown keys are ignored only at this top level; the nested classes carry no such annotation, so
 * for them the mapper's own unknown-property setting applies.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WxJumpEntity implements Serializable {

    /**
     * Snake_case names are kept as written; Jackson derives the JSON keys app_info, page_type and
     * web_info from these getter and setter names.
     */
    private AppInfoDTO app_info;
    private String page_type;
    private WebInfoDTO web_info;

    public AppInfoDTO getApp_info() {
        return app_info;
    }

    public String getPage_type() {
        return page_type;
    }

    public WebInfoDTO getWeb_info() {
        return web_info;
    }

    public void setApp_info(AppInfoDTO app_info) {
        this.app_info = app_info;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public void setWeb_info(WebInfoDTO web_info) {
        this.web_info = web_info;
    }

    public static class AppInfoDTO {

        private DataDTO data;
        /**
         * description and title are Object here but String in WebInfoDTO, so they keep any JSON
         * shape, including null.
         */
        private Object description;
        private String module;
        private Object title;

        public DataDTO getData() {
            return data;
        }

        public Object getDescription() {
            return description;
        }

        public String getModule() {
            return module;
        }

        public Object getTitle() {
            return title;
        }

        public void setData(DataDTO data) {
            this.data = data;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public static class DataDTO {

            private PreferencesDTO preferences;
            /**
             * Read under the JSON key user_id, matching getUser_id().
             */
            private String user_id;

            public PreferencesDTO getPreferences() {
                return preferences;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setPreferences(PreferencesDTO preferences) {
                this.preferences = preferences;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            /**
             * Third nested level under app_info.data; both values are plain strings and stay null
             * when absent.
             */
            public static class PreferencesDTO {

                private String language;
                private String theme;

                public String getLanguage() {
                    return language;
                }

                public String getTheme() {
                    return theme;
                }

                public void setLanguage(String language) {
                    this.language = language;
                }

                public void setTheme(String theme) {
                    this.theme = theme;
                }
            }
        }
    }

    public static class WebInfoDTO {

        private String description;
        /**
         * redirectUrl is camelCase, unlike the snake_case keys elsewhere, so the JSON key must be
         * redirectUrl exactly.
         */
        private String redirectUrl;
        private String title;

        public String getDescription() {
            return description;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
