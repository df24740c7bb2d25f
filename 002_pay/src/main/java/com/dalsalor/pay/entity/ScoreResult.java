package com.dalsalor.pay.entity;

/**
 * Points a recharge earns, with the text that tells the user.
 */
public class ScoreResult {
    private int code;
    private String msg;
    private Score data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Score getData() {
        return data;
    }

    public static class Score {
        private String msg;
        private int score;

        public String getMsg() {
            return msg;
        }

        public int getScore() {
            return score;
        }
    }
}
