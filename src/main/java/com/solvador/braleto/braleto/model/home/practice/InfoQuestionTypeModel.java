/*
 * Holds the question type list as InfoQuestionTypeModel wrapping a DataEntity whose list reuses
 * the news type entry, so each item is a type id and its name. Code written for news types can
 * therefore take the question types unchanged.
 */
package com.solvador.braleto.braleto.model.home.practice;

import com.solvador.braleto.braleto.model.home.practice.InfoMessageTypeModel.DataEntity.InfoMessageTypeListEntity;

import java.util.List;

/** Question types: the same entries as the news types. */
public class InfoQuestionTypeModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<InfoMessageTypeListEntity> infoQuestionTypeList;

        public List<InfoMessageTypeListEntity> getInfoQuestionTypeList() {
            return infoQuestionTypeList;
        }

        public void setInfoQuestionTypeList(List<InfoMessageTypeListEntity> infoQuestionTypeList) {
            this.infoQuestionTypeList = infoQuestionTypeList;
        }
    }
}
