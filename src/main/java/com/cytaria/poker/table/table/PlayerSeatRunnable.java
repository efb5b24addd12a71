/*
 * Seats a player at the table when run, with every seat and animation argument fixed at
 * construction.
 */
package com.cytaria.poker.table.table;

class PlayerSeatRunnable implements Runnable {
    private final TableView table;
    /**
     * Chooses between two paths: seating by player name in an empty seat, or reusing the name and
     * card config of the existing seat at seatPosition.
     */
    private final boolean useEmptySeat;
    private final String playerName;
    private final float startX;
    private final float startY;
    private final int seatIndex;
    private final float chipX;
    private final float chipY;
    private final int stack;
    private final float betX;
    private final float betY;
    private final float duration;
    private final boolean animate;
    private final String seatName;
    private final int seatPosition;

    PlayerSeatRunnable(TableView table, boolean useEmptySeat, String playerName, float startX, float startY, int seatIndex, float chipX, float chipY, int stack, float betX, float betY, float duration, boolean animate, String seatName, int seatPosition) {
        this.table = table;
        this.useEmptySeat = useEmptySeat;
        this.playerName = playerName;
        this.startX = startX;
        this.startY = startY;
        this.seatIndex = seatIndex;
        this.chipX = chipX;
        this.chipY = chipY;
        this.stack = stack;
        this.betX = betX;
        this.betY = betY;
        this.duration = duration;
        this.animate = animate;
        this.seatName = seatName;
        this.seatPosition = seatPosition;
    }

    @Override
    public void run() {
        try {
            // The empty-seat path passes the player name, a null card config and true for the flag
            // argument.
            if (useEmptySeat) {
                table.updateSeat(
                        playerName,
                        null,
                        startX,
                        startY,
                        seatIndex,
                        chipX,
                        chipY,
                        stack,
                        true,
                        betX,
                        betY,
                        duration,
                        animate
                );
            } else {
                // The other path takes the stored seat name and the card config of
                // seats[seatPosition], so seatPosition must be a valid index. An out-of-range
                // value throws and is caught below.
                table.updateSeat(
                        seatName,
                        table.seats[seatPosition].getCardConfig(),
                        startX,
                        startY,
                        seatIndex,
                        chipX,
                        chipY,
                        stack,
                        false,
                        betX,
                        betY,
                        duration,
                        animate
                );
            }
            // The seat prompt is hidden only when updateSeat returns normally. If updateSeat
            // throws, the prompt keeps its current visibility.
            table.seatPrompt.setVisible(false);
        } catch (Exception e) {
            // Exceptions, though not Errors, are printed and swallowed here rather than passed to
            // the caller.
            e.printStackTrace();
        }
    }
}
