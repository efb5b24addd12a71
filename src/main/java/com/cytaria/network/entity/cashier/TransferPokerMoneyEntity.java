/*
 * Holds the amount of one earnings transfer; LoganSquare maps it through
 * TransferPokerMoneyEntity$$JsonObjectMapper.
 */
package com.cytaria.network.entity.cashier;

/** Poker earnings moved to the main wallet: the amount, JSON key "amount". */
public class TransferPokerMoneyEntity {
    private double amount;

    public double getAmount() { return amount; }

    public void setAmount(double amount) { this.amount = amount; }

    @Override
    public String toString() {
        return "TransferPokerMoneyEntity{amount=" + amount + "}";
    }
}
