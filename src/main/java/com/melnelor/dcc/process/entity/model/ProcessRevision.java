/*
 * Process revision as stored: its layout bytes, per-process number, authoring user and dates, plus
 * links to its process, its process document and its Activiti model.
 */
package com.melnelor.dcc.process.entity.model;

import java.util.Date;

/**
 * A numbered revision of a process, holding its layout.
 */
public interface ProcessRevision {

	Integer getId();

	String getWfprocessid();

	void setWfprocessid(String wfprocessid);

	byte[] getLayoutcontent();

	void setLayoutcontent(byte[] layoutcontent);

	Integer getRevisionuserid();

	void setRevisionuserid(Integer revisionuserid);

	Date getRevisiondate();

	void setRevisiondate(Date revisiondate);

	Date getModifydate();

	void setModifydate(Date modifydate);

	Integer getModified();

	void setModified(Integer modified);

	String getRemark();

	void setRemark(String remark);

	/**
	 * Counts from 1 within each process; a save without a number takes the next one, while an
	 * explicit value is kept as given.
	 */
	Integer getRevisionid();

	void setRevisionid(Integer revisionid);

	Integer getProcessId();

	void setProcessId(Integer processId);

	Integer getProcessDocumentId();

	void setProcessDocumentId(Integer processDocumentId);

	/**
	 * No setter: getProcessRevisionActiviti fills it the first time it is called for the revision.
	 */
	Integer getModelId();
}
