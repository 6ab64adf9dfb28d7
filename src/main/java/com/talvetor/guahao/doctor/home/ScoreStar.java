/*
 * Maps an integer rating from 0 to 5 to a constant and back.
 */
package com.talvetor.guahao.doctor.home;

/**
 * 评价星级（0 表示未评）
 */
public enum ScoreStar {
    STAR_NONE(0), STAR_ONE(1), STAR_TWO(2), STAR_THREE(3), STAR_FOUR(4), STAR_FIVE(5);

    private final int score;

    ScoreStar(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    /**
     * Linear search over the constants. Any score without a match, such as 7 or -1, falls back to
     * STAR_NONE instead of failing.
     */
    public static ScoreStar fromScore(int score) {
        for (ScoreStar star : values()) {
            if (star.score == score) {
                return star;
            }
        }
        return STAR_NONE;
    }
}
