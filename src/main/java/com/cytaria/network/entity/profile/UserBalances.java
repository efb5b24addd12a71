/*
 * Holds the eight balance amounts parsed from the "balances" object, plus two derived totals. The
 * mapper fills the fields through the setters. getPokerTotal and getGmzTotal each add three of the
 * stored values and round the sum to two decimals by formatting it as text and parsing it back.
 * gmzInstantCash and userMoneyReal are not part of either total.
 */
package com.cytaria.network.entity.profile;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Locale;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserBalances {
    /**
     * All amounts are doubles and stay at 0.0 when the JSON lacks their key.
     */
    private double pokerDeposit;
    private double pokerBonus;
    private double pokerWinning;
    private double gmzBonus;
    private double gmzWinning;
    private double gmzDeposit;
    private double gmzInstantCash;
    private double userMoneyReal;

    public double getPokerDeposit() {
        return pokerDeposit;
    }

    public void setPokerDeposit(double pokerDeposit) {
        this.pokerDeposit = pokerDeposit;
    }

    public double getPokerBonus() {
        return pokerBonus;
    }

    public void setPokerBonus(double pokerBonus) {
        this.pokerBonus = pokerBonus;
    }

    public double getPokerWinning() {
        return pokerWinning;
    }

    public void setPokerWinning(double pokerWinning) {
        this.pokerWinning = pokerWinning;
    }

    public double getGmzBonus() {
        return gmzBonus;
    }

    public void setGmzBonus(double gmzBonus) {
        this.gmzBonus = gmzBonus;
    }

    public double getGmzWinning() {
        return gmzWinning;
    }

    public void setGmzWinning(double gmzWinning) {
        this.gmzWinning = gmzWinning;
    }

    public double getGmzDeposit() {
        return gmzDeposit;
    }

    public void setGmzDeposit(double gmzDeposit) {
        this.gmzDeposit = gmzDeposit;
    }

    public double getGmzInstantCash() {
        return gmzInstantCash;
    }

    public void setGmzInstantCash(double gmzInstantCash) {
        this.gmzInstantCash = gmzInstantCash;
    }

    public double getUserMoneyReal() {
        return userMoneyReal;
    }

    public void setUserMoneyReal(double userMoneyReal) {
        this.userMoneyReal = userMoneyReal;
    }

    // Sum of the poker balances, rounded to two decimals.
    public double getPokerTotal() {
        // Locale.US forces a dot as the decimal separator; under a locale that uses a comma,
        // Double.parseDouble could not read the formatted text. Example: 1.1 + 2.2 + 3.3 sums to
        // 6.6000000000000005, formats as "6.60" and returns 6.6.
        return Double.parseDouble(String.format(Locale.US, "%.2f", pokerDeposit + pokerBonus + pokerWinning));
    }

    // Sum of the gmz balances, rounded to two decimals.
    public double getGmzTotal() {
        // Uses the same rounding as getPokerTotal over the three gmz amounts; gmzInstantCash is
        // left out of the sum.
        return Double.parseDouble(String.format(Locale.US, "%.2f", gmzBonus + gmzWinning + gmzDeposit));
    }

    @Override
    public String toString() {
        // Labels each value with its JSON key name rather than its field name.
        return "UserBalances{" +
                "poker_deposit=" + pokerDeposit +
                ", poker_bonus=" + pokerBonus +
                ", poker_winning=" + pokerWinning +
                ", gmz_bonus=" + gmzBonus +
                ", gmz_winning=" + gmzWinning +
                ", gmz_deposit=" + gmzDeposit +
                ", gmz_instant_cash=" + gmzInstantCash +
                ", user_money_real=" + userMoneyReal +
                '}';
    }
}
