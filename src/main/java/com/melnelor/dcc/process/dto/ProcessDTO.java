/*
 * Serializable copy of a process's fields for callers outside the service, built by
 * ProcessDTOConverter; processPubService returns a new one on each call. Unlike Process, it has no
 * process type.
 */
package com.melnelor.dcc.process.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Public view of a process, made by ProcessDTOConverter.
 */
public class ProcessDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String processname;
	private Double timeLimit;
	private Date createdTime;
	/**
	 * Id given as creator when the process was first saved; a later saveProcess with another value
	 * keeps the stored one, as the tests check.
	 */
	private Integer createdUserId;
	private String remark;
	private String numberrule;
	private String guid;
	private String resourcename;
	/**
	 * Row id of the active ProcessRevision, not its per-process revisionid number;
	 * activateProcessRevision changes which row it names.
	 */
	private Integer activerevisionId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getProcessname() {
		return processname;
	}

	public void setProcessname(String processname) {
		this.processname = processname;
	}

	public Double getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(Double timeLimit) {
		this.timeLimit = timeLimit;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public Integer getCreatedUserId() {
		return createdUserId;
	}

	public void setCreatedUserId(Integer createdUserId) {
		this.createdUserId = createdUserId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getNumberrule() {
		return numberrule;
	}

	public void setNumberrule(String numberrule) {
		this.numberrule = numberrule;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getResourcename() {
		return resourcename;
	}

	public void setResourcename(String resourcename) {
		this.resourcename = resourcename;
	}

	public Integer getActiverevisionId() {
		return activerevisionId;
	}

	public void setActiverevisionId(Integer activerevisionId) {
		this.activerevisionId = activerevisionId;
	}
}
