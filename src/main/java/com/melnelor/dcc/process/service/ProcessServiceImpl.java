/*
 * Stores and edits processes, their numbered revisions and their process documents, all through
 * one shared Hibernate DAO. Processes and revisions are saved the same way: a record with an id
 * must already exist and has selected fields copied onto the loaded instance, while a record
 * without an id is stamped and inserted. Creating a process also creates its first revision and
 * makes it active, and activateProcessRevision later repoints the active revision. Process lookups
 * are cached under 'Process_'+id, and the methods that change a process evict that key. Revision
 * layouts and document content are kept as large objects and converted to and from strings with
 * Parse.
 */
package com.melnelor.dcc.process.service;

import com.melnelor.bdf.base.data.HibernateDao;
import com.melnelor.bdf.base.session.SessionContent;
import com.melnelor.bdf.util.format.Parse;
import com.melnelor.bdf.util.log.Loggers;
import com.melnelor.bdf.util.spring.SpringContextUtil;
import com.melnelor.dcc.activiti.ActivitiModelService;
import com.melnelor.dcc.process.entity.model.Process;
import com.melnelor.dcc.process.entity.model.ProcessDocument;
import com.melnelor.dcc.process.entity.model.ProcessDocumentEntity;
import com.melnelor.dcc.process.entity.model.ProcessEntity;
import com.melnelor.dcc.process.entity.model.ProcessRevision;
import com.melnelor.dcc.process.entity.model.ProcessRevisionEntity;
import com.melnelor.dcc.security.api.account.UserDTO;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component("processService")
public class ProcessServiceImpl implements ProcessService {
	/**
	 * Every read, write and query in this service goes through this DAO, injected by the bean name
	 * baseDao.
	 */
	@Autowired
	@Qualifier("baseDao")
	private HibernateDao baseDao;

	/**
	 * A null or empty collection returns a fresh empty list without querying, so no IN restriction
	 * is built with zero values; the result order is whatever the query returns.
	 */
	public List<Process> listProcess(Collection<Integer> ids) {
		if (ids == null || ids.size() == 0)
			return new ArrayList<Process>();
		return baseDao.criteria(ProcessEntity.class,
				Restrictions.in("id", ids));
	}

	/**
	 * This is the varargs form of the same lookup; the cast to Object[] selects the array overload
	 * of Restrictions.in, so the ids become the IN value list.
	 */
	public List<Process> listProcess(Integer... ids) {
		if (ids == null || ids.length == 0)
			return new ArrayList<Process>();
		return baseDao.criteria(ProcessEntity.class,
				Restrictions.in("id", (Object[]) ids));
	}

	/**
	 * Results are cached in processService.process under 'Process_'+id, so repeat calls with the
	 * same id return the cached instance until saveProcess, deleteProcess or
	 * activateProcessRevision evicts that key.
	 */
	@Override
	@Cacheable(value = "processService.process", key = "'Process_'+#id")
	public Process getProcess(Integer id) {
		return (Process) baseDao.get(ProcessEntity.class, id);
	}

	/**
	 * With an id, the stored process must exist and only the eight fields below are copied onto
	 * it, so created time and creator in the argument are ignored. Without an id, the process is
	 * inserted, given a first revision and pointed at it as active. The cache key is evicted after
	 * the call returns.
	 */
	@CacheEvict(value = "processService.process", key = "'Process_'+#process.id")
	public Process saveProcess(Process process) {
		if (process.getId() != null) {
			Process iProcess = this.getProcess(process.getId());
			if (iProcess == null)
				throw new RuntimeException("the process not found! [processId:"
						+ process.getId() + "]");

			iProcess.setNumberrule(process.getNumberrule());
			iProcess.setProcessname(process.getProcessname());
			iProcess.setActiverevisionId(process.getActiverevisionId());
			iProcess.setRemark(process.getRemark());
			iProcess.setGuid(process.getGuid());
			iProcess.setResourcename(process.getResourcename());
			iProcess.setTimeLimit(process.getTimeLimit());
			iProcess.setProcesstype(process.getProcesstype());

			process = iProcess;
		} else {
			if (process.getCreatedTime() == null) {
				process.setCreatedTime(new Date());
			}
			// Saved first so that the process has an id to copy into the revision's processId.
			baseDao.save(process);
			ProcessRevision processRevision = new ProcessRevisionEntity();
			processRevision.setModified(1);
			processRevision.setModifydate(process.getCreatedTime());
			processRevision.setProcessId(process.getId());
			processRevision.setRemark(process.getRemark());
			processRevision.setRevisiondate(process.getCreatedTime());
			processRevision.setRevisionuserid(process.getCreatedUserId());
			// The revision has no id, so saveProcessRevision takes its insert branch: it replaces
			// both dates with the current time and numbers the revision one above the process's
			// highest revisionid, so a fresh process whose max reads as 0 gets revision 1.
			this.saveProcessRevision(processRevision);

			// The active revision id only exists once the revision is saved; the save below
			// persists it on the process.
			process.setActiverevisionId(processRevision.getId());
		}
		baseDao.save(process);
		return process;
	}

	/**
	 * Evicts both the entity cache and the DTO cache for the id, then deletes the process and
	 * every revision whose processId matches, all in one transaction.
	 */
	@CacheEvict(value = { "processService.process",
			"processService.processDTO" }, key = "'Process_'+#id")
	@Transactional
	public void deleteProcess(Integer id) {
		Process process = getProcess(id);
		baseDao.delete(process);
		List<Criterion> criterions = new ArrayList<Criterion>();
		criterions.add(Restrictions.eq("processId", id));
		List<ProcessRevision> entities = baseDao.criteria(
				ProcessRevisionEntity.class, criterions);
		for (ProcessRevision entity : entities) {
			this.baseDao.delete(entity);
		}
	}

	@Transactional
	public ProcessRevision getProcessRevision(Integer id) {
		return (ProcessRevision) baseDao.get(ProcessRevisionEntity.class, id);
	}
	/**
	 * Fails if the process does not exist. The new revision is not made active, and
	 * saveProcessRevision fills in its number, dates and revision user.
	 */
	@Transactional
	public ProcessRevision createProcessRevision(Integer processId) {
		Process process = getProcess(processId);
		if (process == null)
			throw new RuntimeException("the process not found! [processId:"
					+ processId + "]");
		ProcessRevision processRevision = new ProcessRevisionEntity();
		processRevision.setModified(1);
		processRevision.setModifydate(new Date());
		processRevision.setProcessId(process.getId());
		processRevision.setRevisiondate(processRevision.getModifydate());
		this.saveProcessRevision(processRevision);
		return processRevision;
	}
	/**
	 * Update branch: the stored revision must exist, seven fields are copied from the argument,
	 * and modifydate is then reset to now, so a modifydate passed in is not kept. Layout content,
	 * revision date and revision user are not copied.
	 */
	@Transactional
	public ProcessRevision saveProcessRevision(ProcessRevision processRevision) {
		if (processRevision.getId() != null) {
			ProcessRevision iProcessRevision = this.getProcessRevision(processRevision
					.getId());
			if (iProcessRevision == null)
				throw new RuntimeException(
						"the processRevision not found! [processRevisionId:"
								+ processRevision.getId() + "]");

			iProcessRevision.setModified(processRevision.getModified());
			iProcessRevision.setModifydate(processRevision.getModifydate());
			iProcessRevision.setProcessId(processRevision.getProcessId());
			iProcessRevision.setRemark(processRevision.getRemark());
			iProcessRevision.setRevisionid(processRevision.getRevisionid());
			iProcessRevision.setWfprocessid(processRevision.getWfprocessid());
			iProcessRevision.setProcessDocumentId(processRevision.getProcessDocumentId());

			processRevision = iProcessRevision;
			processRevision.setModifydate(new Date());
		} else {
			// Both dates are set to the same instant, replacing any dates the caller set.
			processRevision.setRevisiondate(new Date());
			processRevision.setModifydate(processRevision.getRevisiondate());
			// A revisionid is generated only when missing, as the highest revisionid among this
			// process's revisions plus one; for example, existing revisions 1, 2 and 5 give 6.
			if (processRevision.getRevisionid() == null) {
				Integer maxRevisionid = Parse.getInteger(this.baseDao.max(
						ProcessRevisionEntity.class, "revisionid",
						Restrictions.eq("processId",
								processRevision.getProcessId())), 0);
				processRevision.setRevisionid(++maxRevisionid);
			}
			// With no login user in the session, the revision user stays null.
			if (processRevision.getRevisionuserid() == null) {
				UserDTO user = SessionContent.getLoginUser();
				if (user != null) {
					processRevision.setRevisionuserid(user.getId());
				}
			}
		}
		baseDao.save(processRevision);
		return processRevision;
	}
	@Transactional
	public void deleteProcessRevision(Integer id) {
		// An unknown id is ignored. A process whose active revision pointed at the deleted row
		// keeps that id.
		ProcessRevision processRevision = getProcessRevision(id);
		if (processRevision != null) {
			baseDao.delete(processRevision);
		}
	}
	@Transactional
	public List<ProcessRevision> listProcessRevisionByProcessId(
			Integer processId) {
		// Returns one process's revisions in ascending revisionid order.
		return baseDao.criteria(ProcessRevisionEntity.class, Restrictions.eq(
				"processId", processId), new Order[] { Order.asc("revisionid") });
	}

	@Transactional
	public List<ProcessRevision> listProcessRevisionActivitiByProcessId(
			Integer processId) {
		// Same query and ordering as listProcessRevisionByProcessId.
		return baseDao.criteria(ProcessRevisionEntity.class, Restrictions.eq(
				"processId", processId), new Order[] { Order.asc("revisionid") });
	}

	@Transactional
	public String getProcessRevisionLayout(Integer processRevisionId) {
		ProcessRevision processRevision = getProcessRevision(processRevisionId);
		if (processRevision == null)
			throw new RuntimeException(
					"the processRevision not found! [processRevisionId:"
							+ processRevisionId + "]");

		// The layout is stored as bytes and turned back into a string by Parse, the reverse of
		// saveProcessRevisionLayout.
		return Parse.blobByte2String(processRevision.getLayoutcontent());
	}
	@Transactional
	public ProcessRevision saveProcessRevisionLayout(
			Integer processRevisionId, String layout) {
		ProcessRevision processRevision = getProcessRevision(processRevisionId);
		if (processRevision == null)
			throw new RuntimeException(
					"the processRevision not found! [processRevisionId:"
							+ processRevisionId + "]");

		processRevision.setLayoutcontent(Parse.string2BlobByte(layout));
		baseDao.save(processRevision);
		return processRevision;
	}
	/**
	 * The cache key comes from the returned process, so eviction happens only after a successful
	 * return; a not-found exception evicts nothing. Only processService.process is evicted, not
	 * the DTO cache.
	 */
	@CacheEvict(value = "processService.process", key = "'Process_'+#result.id")
	@Transactional
	public Process activateProcessRevision(Integer processRevisionId) {
		ProcessRevision processRevision = getProcessRevision(processRevisionId);
		if (processRevision == null)
			throw new RuntimeException(
					"the processRevision not found! [processRevisionId:"
							+ processRevisionId + "]");

		Process process = getProcess(processRevision.getProcessId());
		if (process == null)
			throw new RuntimeException("the process not found! [processId:"
					+ processRevision.getProcessId() + "]");

		process.setActiverevisionId(processRevision.getId());
		baseDao.save(process);
		return process;
	}
	/**
	 * The copy takes layout, modified flag, process, remark and wfprocessid, and is owned by the
	 * current login user if there is one. revisionid and processDocumentId are not copied, so
	 * saveProcessRevision gives the copy the next number for its process and restamps both dates.
	 */
	@Transactional
	public ProcessRevision duplicateProcessRevision(Integer processRevisionId) {
		ProcessRevision processRevision = getProcessRevision(processRevisionId);
		if (processRevision == null)
			throw new RuntimeException(
					"the processRevision not found! [processRevisionId:"
							+ processRevisionId + "]");

		ProcessRevision nProcessRevision = new ProcessRevisionEntity();
		nProcessRevision.setLayoutcontent(processRevision.getLayoutcontent());
		nProcessRevision.setModified(processRevision.getModified());
		nProcessRevision.setModifydate(new Date());
		nProcessRevision.setProcessId(processRevision.getProcessId());
		nProcessRevision.setRemark(processRevision.getRemark());
		nProcessRevision.setRevisiondate(processRevision.getModifydate());
		UserDTO user = SessionContent.getLoginUser();
		if (user != null)
			nProcessRevision.setRevisionuserid(user.getId());

		nProcessRevision.setWfprocessid(processRevision.getWfprocessid());

		this.saveProcessRevision(nProcessRevision);
		return nProcessRevision;
	}
	@Transactional
	public ProcessDocument getProcessDocument(Integer id) {
		return (ProcessDocument) baseDao
				.get(ProcessDocumentEntity.class, id);
	}
	/**
	 * Returns the first row matching both processId and snapshotId, or null when none matches; if
	 * several match, the query decides which comes first.
	 */
	@Transactional
	public ProcessDocument getProcessDocument(String processId, String snapshotId) {
		List<ProcessDocument> list = baseDao.criteria(
				ProcessDocumentEntity.class, Restrictions.and(Restrictions.eq("processId", processId), Restrictions
						.eq("snapshotId", snapshotId)));
		if (list == null || list.size() == 0)
			return null;
		return list.get(0);
	}
	@Transactional
	public String getProcessDocumentContent(Integer id) {
		ProcessDocument pd =getProcessDocument(id);
		if (pd == null)
			throw new RuntimeException("the processDocument not found! [id:" + id + "]");
		// A failed CLOB read is logged and thrown, so callers cannot take it for empty content.
		try {
			return Parse.clob2String(pd.getContent());
		} catch (SQLException e) {
			Loggers.error(this, e);
		} catch (IOException e) {
			Loggers.error(this, e);
		}
		throw new RuntimeException("the processDocument content not read! [id:" + id + "]");
	}
	@Transactional
	public String getProcessDocumentContent(String processId, String snapshotId) {
		ProcessDocument pd = getProcessDocument(processId,snapshotId);
		if (pd == null)
			throw new RuntimeException("the processDocument not found! [processId:"+processId+"] [snapshotId:"+snapshotId+"]");
		try {
			return Parse.clob2String(pd.getContent());
		} catch (SQLException e) {
			Loggers.error(this, e);
		} catch (IOException e) {
			Loggers.error(this, e);
		}
		throw new RuntimeException("the processDocument content not read! [processId:"+processId+"] [snapshotId:"+snapshotId+"]");
	}
	/**
	 * With no id, the document is matched by processId and snapshotId, so saving the same pair
	 * twice updates one row instead of inserting a second. On a match, only branchId and
	 * processAppId are taken from the argument.
	 */
	@Transactional
	public ProcessDocument saveProcessDocument(ProcessDocument processDocument) {
		ProcessDocument iProcessDocument = null;
		if(processDocument.getId()==null){
			iProcessDocument = getProcessDocument(processDocument.getProcessId(),processDocument.getSnapshotId());
			if (iProcessDocument != null) {
				iProcessDocument.setBranchId(processDocument.getBranchId());
				iProcessDocument.setProcessAppId(processDocument.getProcessAppId());

				processDocument = iProcessDocument;
			}else{
				// A new document is inserted with its content cleared; content is written only by
				// saveProcessDocumentContent.
				processDocument.setContent(null);
			}
		}else{
			iProcessDocument = getProcessDocument(processDocument.getId());
			if (iProcessDocument == null)
				throw new RuntimeException("the processDocument not found! [id:" + processDocument.getId() + "]");
			// If the caller passes the loaded instance itself, it is saved as is; any other
			// instance contributes only branchId and processAppId.
			if (processDocument != iProcessDocument) {
				iProcessDocument.setBranchId(processDocument.getBranchId());
				iProcessDocument.setProcessAppId(processDocument.getProcessAppId());

				processDocument = iProcessDocument;
			}
		}
		baseDao.save(processDocument);
		return processDocument;
	}
	@Transactional
	public ProcessDocument saveProcessDocumentContent(Integer id ,String content) {
		ProcessDocument pd = getProcessDocument(id);
		if (pd == null)
			throw new RuntimeException("the processDocument not found! [id:"
					+ id + "]");
		// The CLOB is created with the LobCreator of the DAO session named model, replacing any
		// earlier content.
		pd.setContent(Hibernate.getLobCreator(baseDao.getSession("model")).createClob(
				content));
		baseDao.save(pd);
		return pd;
	}
	@Transactional
	public void deleteProcessDocument(Integer... ids) {
		// Null or no ids return at once without querying; otherwise each matching document is
		// loaded and deleted one by one.
		if (ids == null || ids.length == 0)
			return;
		List<Criterion> criterions = new ArrayList<Criterion>();
		criterions.add(Restrictions.in("id", ids));
		List<ProcessDocument> entities = this.baseDao.criteria(
				ProcessDocumentEntity.class, criterions);
		for (ProcessDocument entity : entities) {
			this.baseDao.delete(entity);
		}
	}

	/**
	 * Creates a model only on demand: if the revision has no model id, or one below 1, a model
	 * named from a fixed prefix plus the revisionid is saved through the activitiModelService
	 * bean. The returned id string is parsed with Integer.parseInt and stored, so later calls
	 * return the revision without creating another model.
	 */
	public ProcessRevision getProcessRevisionActiviti(Integer revisionId) {
		ProcessRevisionEntity processRevision = (ProcessRevisionEntity) baseDao.get(ProcessRevisionEntity.class, revisionId);
		if (processRevision.getModelId() == null
				|| processRevision.getModelId() < 1) {
			ActivitiModelService activitiModelService = (ActivitiModelService) SpringContextUtil
					.getBean("activitiModelService");
			String modelId = activitiModelService.save("版本"
					+ processRevision.getRevisionid());
			processRevision.setModelId(Integer.parseInt(modelId));

			baseDao.save(processRevision);
		}
		return processRevision;
	}
}
