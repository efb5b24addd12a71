/*
 * Each run repeats one call with the values fixed at construction, while outer.launcher and
 * outer.val$a are read only when it runs, so those give their values at that moment.
 */
package com.cytaria;

import com.cytaria.network.entity.handreplayer.HandIDs;

/**
 * Holds the three values captured when scheduled and passes them, plus outer.val$a, to
 * loadHandHistory when run.
 */
class HandHistoryLoader implements Runnable {
    final HandIDs handIds;
    final String handId;
    final boolean enabled;
    final AndroidLauncher$7 outer;
    HandHistoryLoader(AndroidLauncher$7 outer, HandIDs handIds, String handId, boolean enabled) {
        this.outer = outer;
        this.handIds = handIds;
        this.handId = handId;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        this.outer.launcher.loadHandHistory(this.handIds, this.handId, this.enabled, this.outer.val$a);
    }
}
