/*
 * Ties each reward-ad place to the two keys the game sends and to the eb_key1 value its statistics
 * events carry; a caller finds the place for an incoming key by testing each constant with
 * equalsShow or equalsClick.
 */
package org.cocos2dx.javascript.service;

/**
 * A place in the game that shows a reward ad: the key the game sends to load it, the key it sends
 * to show it, and the value its statistics events carry.
 */
public enum AdPosition {
    FREE_GOLD("free_gold_show", "free_gold_click", "free_gold"),
    OFFLINE_DOUBLE("offline_double_show", "offline_double_click", "offline_double");

    private final String show;
    private final String click;
    private final String eventEbkey1;

    AdPosition(String show, String click, String eventEbkey1) {
        this.show = show;
        this.click = click;
        this.eventEbkey1 = eventEbkey1;
    }

    /**
     * Exact, case-sensitive match; a null position gives false rather than throwing, because show
     * is never null.
     */
    public boolean equalsShow(String position) {
        return show.equals(position);
    }

    public boolean equalsClick(String position) {
        return click.equals(position);
    }

    public String getClick() {
        return click;
    }

    public String getEventEbkey1() {
        return eventEbkey1;
    }
}
