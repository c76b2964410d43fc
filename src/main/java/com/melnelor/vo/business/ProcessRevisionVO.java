/*
 * View of a process revision's fields, filled by VoPoProcessAssembler. The layout bytes are left
 * out; the Activiti model id is kept.
 */
package com.melnelor.vo.business;

import java.io.Serializable;
import java.util.Date;

/**
 * View object of a process revision, made by VoPoProcessAssembler.
 */
public class ProcessRevisionVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer modified;
	private Date modifydate;
	private Integer processDocumentId;
	/**
	 * Holds ProcessRevision.getProcessId under another name; the mapper test checks that a
	 * revision with process id 6 gives refProcessId 6.
	 */
	private Integer refProcessId;
	private String remark;
	private Date revisiondate;
	/**
	 * Per-process number counted from 1, distinct from id, which names the revision row.
	 */
	private Integer revisionid;
	private Integer revisionuserid;
	private String wfprocessid;
	/**
	 * Id of the revision's Activiti model, or null until getProcessRevisionActiviti has run for
	 * the revision. It is an Integer, while Activiti's own model ids are Strings.
	 */
	private Integer modelId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getModified() {
		return modified;
	}

	public void setModified(Integer modified) {
		this.modified = modified;
	}

	public Date getModifydate() {
		return modifydate;
	}

	public void setModifydate(Date modifydate) {
		this.modifydate = modifydate;
	}

	public Integer getProcessDocumentId() {
		return processDocumentId;
	}

	public void setProcessDocumentId(Integer processDocumentId) {
		this.processDocumentId = processDocumentId;
	}

	public Integer getRefProcessId() {
		return refProcessId;
	}

	public void setRefProcessId(Integer refProcessId) {
		this.refProcessId = refProcessId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Date getRevisiondate() {
		return revisiondate;
	}

	public void setRevisiondate(Date revisiondate) {
		this.revisiondate = revisiondate;
	}

	public Integer getRevisionid() {
		return revisionid;
	}

	public void setRevisionid(Integer revisionid) {
		this.revisionid = revisionid;
	}

	public Integer getRevisionuserid() {
		return revisionuserid;
	}

	public void setRevisionuserid(Integer revisionuserid) {
		this.revisionuserid = revisionuserid;
	}

	public String getWfprocessid() {
		return wfprocessid;
	}

	public void setWfprocessid(String wfprocessid) {
		this.wfprocessid = wfprocessid;
	}

	public Integer getModelId() {
		return modelId;
	}

	public void setModelId(Integer modelId) {
		this.modelId = modelId;
	}
}
