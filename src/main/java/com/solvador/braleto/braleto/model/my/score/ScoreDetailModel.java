/*
 * Holds a score breakdown: data wraps a DataEntity with an overall grade, a total and a list of
 * ScoreListEntity parts, each with a name, score and percentage. Nothing here computes the total
 * from the parts; each value is stored exactly as set.
 */
package com.solvador.braleto.braleto.model.my.score;

import java.util.List;

public class ScoreDetailModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * The grade is text while sumScore is an int, so an unset total reads as 0 and an unset
         * grade as null.
         */
        private String scoreGrade;
        private int sumScore;
        private List<ScoreListEntity> scoreList;

        public String getScoreGrade() {
            return scoreGrade;
        }

        public void setScoreGrade(String scoreGrade) {
            this.scoreGrade = scoreGrade;
        }

        public int getSumScore() {
            return sumScore;
        }

        public void setSumScore(int sumScore) {
            this.sumScore = sumScore;
        }

        public List<ScoreListEntity> getScoreList() {
            return scoreList;
        }

        public void setScoreList(List<ScoreListEntity> scoreList) {
            this.scoreList = scoreList;
        }

        public static class ScoreListEntity {

            private String scoreName;
            /**
             * Score and percentage are strings, so any sum or comparison needs parsing first, and
             * a non-numeric value only shows up at that step.
             */
            private String score;
            private String scorePercent;

            public String getScoreName() {
                return scoreName;
            }

            public void setScoreName(String scoreName) {
                this.scoreName = scoreName;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getScorePercent() {
                return scorePercent;
            }

            public void setScorePercent(String scorePercent) {
                this.scorePercent = scorePercent;
            }
        }
    }
}
