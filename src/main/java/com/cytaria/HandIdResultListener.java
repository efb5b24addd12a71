/*
 * Turns a successful hand lookup into a HandModel and an action list using the callback's activity
 * mappers, then posts a HandUiUpdater to the UI thread to show them, while a failed lookup is only
 * logged.
 */
package com.cytaria;

import com.cytaria.customview.handreplayer.model.ActionModel;
import com.cytaria.customview.handreplayer.model.HandModel;
import com.cytaria.helper.Logger;
import com.cytaria.network.entity.handreplayer.HandIdInfo;
import com.cytaria.network.entity.handreplayer.HandIdInfoListener;

import java.util.ArrayList;

class HandIdResultListener implements HandIdInfoListener {
    final HandIdCallback outer;

    HandIdResultListener(HandIdCallback outer) {
        this.outer = outer;
    }

    @Override public void onHandIdInfoSuccess(HandIdInfo handIdInfo) {
        Logger.log(AndroidLauncher.TAG, "onHandIdInfoSuccess");
        HandModel handModel = outer.activity.handMapper.toHandModel(handIdInfo);
        ArrayList<ActionModel> replayList = outer.activity.actionMapper.toActions(handIdInfo);
        // Mapping happens here, but view changes must run on Android's UI thread, so the mapped
        // data travels inside a Runnable.
        outer.activity.runOnUiThread(new HandUiUpdater(this, handModel, replayList));
    }

    @Override public void onHandIdInfoError(String error) {
        Logger.log(AndroidLauncher.TAG, "onHandIdInfoError, error : " + error);
    }
}
