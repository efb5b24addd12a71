/*
 * Animates one card being dealt from a start point to a seat target when run, using the table's
 * animateCardDeal with the arguments captured at construction.
 */
package com.cytaria.poker.table.table;

class TableAnimationRunnable implements Runnable {
    private final TableView table;
    private final float startX;
    private final float startY;
    private final int seatIndex;
    private final float targetX;
    private final float targetY;
    private final int cardCount;
    private final int delayCount;
    private final float scaleX;
    private final float scaleY;
    private final float rotation;
    private final boolean faceUp;

    TableAnimationRunnable(TableView table, float startX, float startY, int seatIndex, float targetX, float targetY, int cardCount, int delayCount, float scaleX, float scaleY, float rotation, boolean faceUp) {
        this.table = table;
        this.startX = startX;
        this.startY = startY;
        this.seatIndex = seatIndex;
        this.targetX = targetX;
        this.targetY = targetY;
        this.cardCount = cardCount;
        this.delayCount = delayCount;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.faceUp = faceUp;
    }

    @Override
    public void run() {
        try {
            // The dealer seat and deal speed are read from tableConfig when run, not when
            // constructed, so changes made in between are used.
            table.animateCardDeal(
                    startX,
                    startY,
                    table.tableConfig.getDealerSeat(),
                    table.tableConfig.getDealSpeed(),
                    seatIndex,
                    targetX,
                    targetY,
                    cardCount,
                    delayCount,
                    scaleX,
                    scaleY,
                    rotation,
                    faceUp
            );
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failed animation does not propagate out
            // of run.
            e.printStackTrace();
        }
    }
}
