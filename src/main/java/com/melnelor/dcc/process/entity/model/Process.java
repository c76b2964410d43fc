/*
 * Process definition as the services read and write it. There is no setter for id or creator:
 * saveProcess assigns both on creation and keeps them on update.
 */
package com.melnelor.dcc.process.entity.model;

import java.util.Date;

/**
 * A process definition; its active revision is referred to by id.
 */
public interface Process {

	Integer getId();

	String getProcessname();

	void setProcessname(String processname);

	Double getTimeLimit();

	void setTimeLimit(Double timeLimit);

	Date getCreatedTime();

	void setCreatedTime(Date createdTime);

	Integer getCreatedUserId();

	String getRemark();

	void setRemark(String remark);

	String getNumberrule();

	void setNumberrule(String numberrule);

	String getGuid();

	void setGuid(String guid);

	String getResourcename();

	void setResourcename(String resourcename);

	/**
	 * Row id of the revision now in use; saveProcess sets it to the first revision and
	 * activateProcessRevision moves it.
	 */
	Integer getActiverevisionId();

	void setActiverevisionId(Integer activerevisionId);

	String getProcesstype();

	void setProcesstype(String processtype);
}
