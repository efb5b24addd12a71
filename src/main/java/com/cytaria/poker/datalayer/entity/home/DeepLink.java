/*
 * Plain public fields with no logic. In Data, filterParam stays a Gson JsonObject and mtt is typed
 * only as Object, so readers must check its type or cast it.
 */
package com.cytaria.poker.datalayer.entity.home;

/** A lobby deep link: the page, and for the lobby page the tab and what to do there. */
public class DeepLink {
    public String page;
    public Data data;

    public static class Data {
        public String tab;
        public String room_id;
        public String action;
        public com.google.gson.JsonObject filterParam;
        public String section;
        public String pin;
        public String t_name;
        public Object mtt;
        public String tid;
    }
}
