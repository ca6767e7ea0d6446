package com.solvador.braleto.braleto.activity.home.application;

/**
 * 选择行业
 */
public class SelectIndustryActivity {
}
