package com.cytaria;

import com.cytaria.network.entity.handreplayer.HandIDs;

/**
 * Holds the three values captured when scheduled and passes them, plus outer.val$a, to
 * loadHandHistory when run.
 */
class AndroidLauncher$7$1 implements Runnable {
    final HandIDs handIds;
    final String handId;
    final boolean enabled;
    final AndroidLauncher$7 outer;
    AndroidLauncher$7$1(AndroidLauncher$7 this$1, HandIDs val$handIDs, String val$handId, boolean val$enable) {
        this.outer = this$1;
        this.handIds = val$handIDs;
        this.handId = val$handId;
        this.enabled = val$enable;
    }

    @Override
    public void run() {
        this.outer.launcher.loadHandHistory(this.handIds, this.handId, this.enabled, this.outer.val$a);
    }
}
