package com.dorsarix.health.dto;

/**
 * One cell of the score grid: the score and whether it is the selected one.
 */
public class ScoreDto {
    private int score;
    private boolean select;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
