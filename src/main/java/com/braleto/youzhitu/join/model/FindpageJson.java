package com.braleto.youzhitu.join.model;

/**
 * One page of job postings (findEnterpriseList): the same page and rows as SendJobList.
 */
public class FindpageJson extends SendJobList {
}
