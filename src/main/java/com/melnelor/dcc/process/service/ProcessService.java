/*
 * Reads and writes processes, their numbered revisions with layouts, process documents and each
 * revision's Activiti model. Saving a new process also creates and activates its first revision.
 * Lookups by an unknown id return null, while updates, layout and content access, activation and
 * duplication by an unknown id throw a RuntimeException whose message starts with "the ... not
 * found!".
 */
package com.melnelor.dcc.process.service;

import com.melnelor.dcc.process.entity.model.Process;
import com.melnelor.dcc.process.entity.model.ProcessDocument;
import com.melnelor.dcc.process.entity.model.ProcessRevision;

import java.util.Collection;
import java.util.List;

/**
 * Processes, their revisions and layouts, process documents and the Activiti model of a revision.
 */
public interface ProcessService {

	/**
	 * Unknown ids are skipped; null or empty input gives an empty list.
	 */
	List<Process> listProcess(Collection<Integer> ids);

	List<Process> listProcess(Integer... ids);

	Process getProcess(Integer id);

	Process saveProcess(Process process);

	void deleteProcess(Integer id);

	ProcessRevision getProcessRevision(Integer id);

	ProcessRevision createProcessRevision(Integer processId);

	ProcessRevision saveProcessRevision(ProcessRevision processRevision);

	void deleteProcessRevision(Integer id);

	/**
	 * Sorted by ascending revisionid, not by creation order.
	 */
	List<ProcessRevision> listProcessRevisionByProcessId(Integer processId);

	List<ProcessRevision> listProcessRevisionActivitiByProcessId(Integer processId);

	String getProcessRevisionLayout(Integer processRevisionId);

	/**
	 * Stores the string as the revision's layout bytes; getProcessRevisionLayout returns it
	 * unchanged, non-ASCII text included.
	 */
	ProcessRevision saveProcessRevisionLayout(Integer processRevisionId, String layout);

	Process activateProcessRevision(Integer processRevisionId);

	/**
	 * Copies layout, remark and wfprocessid into a new revision with the next number and the
	 * logged-in user, leaving the process document link empty.
	 */
	ProcessRevision duplicateProcessRevision(Integer processRevisionId);

	ProcessDocument getProcessDocument(Integer id);

	ProcessDocument getProcessDocument(String processId, String snapshotId);

	String getProcessDocumentContent(Integer id);

	String getProcessDocumentContent(String processId, String snapshotId);

	ProcessDocument saveProcessDocument(ProcessDocument processDocument);

	ProcessDocument saveProcessDocumentContent(Integer id, String content);

	void deleteProcessDocument(Integer... ids);

	/**
	 * Creates the Activiti model only on the first call for a revision and stores its id; later
	 * calls return the same one.
	 */
	ProcessRevision getProcessRevisionActiviti(Integer revisionId);
}
