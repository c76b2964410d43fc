/*
 * Serializable copy of a process revision, built by ProcessDTOConverter. It holds the raw layout
 * bytes but not the Activiti model id that ProcessRevision and ProcessRevisionVO carry.
 */
package com.melnelor.dcc.process.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Public view of a process revision, made by ProcessDTOConverter.
 */
public class ProcessRevisionDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String wfprocessid;
	/**
	 * Layout as stored bytes; getProcessRevisionLayout turns them back into the layout string. The
	 * getter and setter pass the array itself, so a caller's change to it shows in this object.
	 */
	private byte[] layoutcontent;
	private Integer revisionuserid;
	private Date revisiondate;
	private Date modifydate;
	private Integer modified;
	private String remark;
	/**
	 * Number of the revision within its process, starting at 1 for the first, distinct from id,
	 * which names the row.
	 */
	private Integer revisionid;
	/**
	 * Id of the owning process, copied from ProcessRevision.getProcessId.
	 */
	private Integer processId;
	private Integer processDocumentId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getWfprocessid() {
		return wfprocessid;
	}

	public void setWfprocessid(String wfprocessid) {
		this.wfprocessid = wfprocessid;
	}

	public byte[] getLayoutcontent() {
		return layoutcontent;
	}

	public void setLayoutcontent(byte[] layoutcontent) {
		this.layoutcontent = layoutcontent;
	}

	public Integer getRevisionuserid() {
		return revisionuserid;
	}

	public void setRevisionuserid(Integer revisionuserid) {
		this.revisionuserid = revisionuserid;
	}

	public Date getRevisiondate() {
		return revisiondate;
	}

	public void setRevisiondate(Date revisiondate) {
		this.revisiondate = revisiondate;
	}

	public Date getModifydate() {
		return modifydate;
	}

	public void setModifydate(Date modifydate) {
		this.modifydate = modifydate;
	}

	public Integer getModified() {
		return modified;
	}

	public void setModified(Integer modified) {
		this.modified = modified;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getRevisionid() {
		return revisionid;
	}

	public void setRevisionid(Integer revisionid) {
		this.revisionid = revisionid;
	}

	public Integer getProcessId() {
		return processId;
	}

	public void setProcessId(Integer processId) {
		this.processId = processId;
	}

	public Integer getProcessDocumentId() {
		return processDocumentId;
	}

	public void setProcessDocumentId(Integer processDocumentId) {
		this.processDocumentId = processDocumentId;
	}
}
