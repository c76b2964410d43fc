/*
 * View of a process document's identifying fields, filled by
 * VoPoProcessAssembler.po2voProcessDocument, which returns null for null. The document's Clob
 * content is not carried, so this view cannot be used to read or write content.
 */
package com.melnelor.vo.business;

import java.io.Serializable;

/**
 * View object of a process document, made by VoPoProcessAssembler.
 */
public class ProcessDocumentVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String branchId;
	private Integer id;
	private String processAppId;
	/**
	 * Kept as a String like ProcessDocument's, unlike the Integer process ids of processes and
	 * revisions.
	 */
	private String processId;
	/**
	 * Together with processId, identifies the document for getProcessDocument(processId,
	 * snapshotId).
	 */
	private String snapshotId;

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getProcessAppId() {
		return processAppId;
	}

	public void setProcessAppId(String processAppId) {
		this.processAppId = processAppId;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public String getSnapshotId() {
		return snapshotId;
	}

	public void setSnapshotId(String snapshotId) {
		this.snapshotId = snapshotId;
	}
}
