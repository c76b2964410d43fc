/*
 * Exercises processService and processPubService end to end through the Spring context from
 * applicationContext.xml, plus the VoPoProcessAssembler and ProcessDTOConverter mappers. The
 * context is built once for the class and closed after the last test, and the session user is
 * cleared after each test so none carries over. newProcess stores a process with fixed values
 * (time limit 2.5, creator 5, remark "remark") that several assertions rely on. assertThrows
 * checks only the start of a RuntimeException's message.
 */
package com.melnelor.dcc.process.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melnelor.bdf.base.session.SessionContent;
import com.melnelor.bdf.util.format.Parse;
import com.melnelor.dcc.process.assembler.VoPoProcessAssembler;
import com.melnelor.dcc.process.dto.ProcessDTO;
import com.melnelor.dcc.process.dto.ProcessDTOConverter;
import com.melnelor.dcc.process.entity.model.Process;
import com.melnelor.dcc.process.entity.model.ProcessDocument;
import com.melnelor.dcc.process.entity.model.ProcessDocumentEntity;
import com.melnelor.dcc.process.entity.model.ProcessEntity;
import com.melnelor.dcc.process.entity.model.ProcessRevision;
import com.melnelor.dcc.process.entity.model.ProcessRevisionEntity;
import com.melnelor.dcc.process.pubService.ProcessPubService;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.vo.business.ProcessDocumentVO;
import com.melnelor.vo.business.ProcessRevisionVO;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.sql.rowset.serial.SerialClob;

import org.activiti.engine.RepositoryService;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * What processService, processPubService and the mappers do, through the project's own
 * application context. The in-memory database is shared, so no test assumes it empty.
 */
public class ProcessServiceTest {
	/**
	 * Shared by every test; start and stop tie its lifetime to the class.
	 */
	private static ClassPathXmlApplicationContext context;
	private static ProcessService processService;
	private static ProcessPubService processPubService;

	@BeforeClass
	public static void start() {
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		processService = (ProcessService) context.getBean("processService");
		processPubService = (ProcessPubService) context.getBean("processPubService");
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	@After
	public void logout() {
		// Later tests assume no one is logged in unless they call login;
		// addRevisionNumbersPerProcessAndDefaultsTheUser relies on a null user giving a null
		// revisionuserid.
		SessionContent.setLoginUser(null);
	}

	private static void login(int id) {
		UserDTO user = new UserDTO();
		user.setId(id);
		SessionContent.setLoginUser(user);
	}

	/**
	 * Arguments follow the Process fields: name, time limit, created time, creator, remark, number
	 * rule, guid, resource name, active revision id, type. The returned object, not the argument,
	 * is used for the new id and active revision id.
	 */
	private static Process newProcess(String name) {
		return processService.saveProcess(new ProcessEntity(name, 2.5, null, 5, "remark", "rule",
				"guid", "resource", null, "type"));
	}

	/**
	 * Passes only when call throws a RuntimeException whose message starts with message. On a
	 * normal return, fail raises an AssertionError, which is not a RuntimeException and so is not
	 * caught here.
	 */
	private static void assertThrows(String message, Runnable call) {
		try {
			call.run();
			fail("expected: " + message);
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith(message));
		}
	}

	/**
	 * The first revision takes number 1, modified 1, the process remark and the process creator
	 * (5) rather than the logged-in user (7), and becomes the active one.
	 */
	@Test
	public void createProcessSavesAnActiveFirstRevision() {
		login(7);
		Process process = newProcess("create");
		assertNotNull(process.getCreatedTime());
		List<ProcessRevision> revisions = processService.listProcessRevisionByProcessId(process.getId());
		assertEquals(1, revisions.size());
		ProcessRevision revision = revisions.get(0);
		assertEquals(Integer.valueOf(1), revision.getRevisionid());
		assertEquals(Integer.valueOf(1), revision.getModified());
		assertEquals("remark", revision.getRemark());
		assertEquals(Integer.valueOf(5), revision.getRevisionuserid());
		assertEquals(revision.getId(), processService.getProcess(process.getId()).getActiverevisionId());
	}

	/**
	 * An update with an existing id copies name, remark and type but keeps the stored created time
	 * and creator (5, not 99). The same entity with id -1 then fails.
	 */
	@Test
	public void updateProcessCopiesEditableFieldsAndEvictsTheCache() {
		Process stored = newProcess("before");
		Date createdTime = processService.getProcess(stored.getId()).getCreatedTime();
		ProcessEntity update = new ProcessEntity("after", 1.0, new Date(0), 99, "new remark", null,
				null, null, stored.getActiverevisionId(), "other");
		update.setId(stored.getId());
		processService.saveProcess(update);

		Process read = processService.getProcess(stored.getId());
		assertEquals("after", read.getProcessname());
		assertEquals("new remark", read.getRemark());
		assertEquals("other", read.getProcesstype());
		assertEquals(createdTime, read.getCreatedTime());
		assertEquals(Integer.valueOf(5), read.getCreatedUserId());

		update.setId(-1);
		assertThrows("the process not found!", () -> processService.saveProcess(update));
	}

	/**
	 * Two getProcess calls give the same instance, so reads come from a cache. listProcess drops
	 * the unknown id -1 (three ids give two results).
	 */
	@Test
	public void readProcessesCachedAndByIds() {
		Process a = newProcess("a");
		Process b = newProcess("b");
		assertSame(processService.getProcess(a.getId()), processService.getProcess(a.getId()));
		assertEquals(2, processService.listProcess(Arrays.asList(a.getId(), b.getId())).size());
		assertEquals(2, processService.listProcess(a.getId(), b.getId(), -1).size());
		// The casts choose the Collection or the varargs overload for a null argument; both, like
		// an empty call, give an empty list.
		assertTrue(processService.listProcess((List<Integer>) null).isEmpty());
		assertTrue(processService.listProcess(Collections.<Integer> emptyList()).isEmpty());
		assertTrue(processService.listProcess((Integer[]) null).isEmpty());
		assertTrue(processService.listProcess().isEmpty());
	}

	/**
	 * Deleting a process also removes its revisions, including one made after it, and a later
	 * getProcess returns null instead of a cached copy.
	 */
	@Test
	public void deleteProcessDeletesItsRevisionsAndEvictsTheCache() {
		Process process = newProcess("delete");
		ProcessRevision second = processService.createProcessRevision(process.getId());
		assertNotNull(processService.getProcess(process.getId()));
		processService.deleteProcess(process.getId());
		assertNull(processService.getProcess(process.getId()));
		assertTrue(processService.listProcessRevisionByProcessId(process.getId()).isEmpty());
		assertNull(processService.getProcessRevision(second.getId()));
	}

	/**
	 * Numbers count within one process: the other process saved in between does not change this
	 * one's next number, which is 2. createProcessRevision takes the logged-in user (8).
	 */
	@Test
	public void addRevisionNumbersPerProcessAndDefaultsTheUser() {
		Process process = newProcess("revisions");
		newProcess("other process");
		login(8);
		ProcessRevision second = processService.createProcessRevision(process.getId());
		assertEquals(Integer.valueOf(2), second.getRevisionid());
		assertEquals(Integer.valueOf(8), second.getRevisionuserid());

		SessionContent.setLoginUser(null);
		ProcessRevisionEntity third = new ProcessRevisionEntity();
		third.setProcessId(process.getId());
		// With no id and no revisionid, the save picks the next number (3) and, with no one logged
		// in, leaves the user null.
		processService.saveProcessRevision(third);
		assertEquals(Integer.valueOf(3), third.getRevisionid());
		assertNull(third.getRevisionuserid());

		assertThrows("the process not found!", () -> processService.createProcessRevision(-1));
		assertThrows("the processRevision not found!",
				() -> processService.saveProcessRevision(new ProcessRevisionEntity(-1)));
	}

	/**
	 * Saving over an existing revision copies wfprocessid, remark, modified and processDocumentId.
	 * It keeps the stored user (5), both dates (later than the epoch passed in) and the layout,
	 * although the update passes null for it.
	 */
	@Test
	public void updateRevisionCopiesOnlyTheListedFields() {
		Process process = newProcess("revision update");
		Integer id = process.getActiverevisionId();
		processService.saveProcessRevisionLayout(id, "layout");
		ProcessRevisionEntity update = new ProcessRevisionEntity(id, "wf", null, 42, new Date(0),
				new Date(0), 3, "changed", 1, process.getId(), 11, null);
		processService.saveProcessRevision(update);

		ProcessRevision read = processService.getProcessRevision(id);
		assertEquals("wf", read.getWfprocessid());
		assertEquals("changed", read.getRemark());
		assertEquals(Integer.valueOf(3), read.getModified());
		assertEquals(Integer.valueOf(11), read.getProcessDocumentId());
		assertEquals(Integer.valueOf(5), read.getRevisionuserid());
		assertTrue(read.getRevisiondate().after(new Date(0)));
		assertTrue(read.getModifydate().after(new Date(0)));
		assertEquals("layout", processService.getProcessRevisionLayout(id));
	}

	@Test
	public void listRevisionsOldestFirst() {
		Process process = newProcess("list");
		processService.createProcessRevision(process.getId());
		// An explicit revisionid is kept, so this later revision sorts first.
		processService.saveProcessRevision(new ProcessRevisionEntity(null, null, null, null, null,
				null, null, null, 0, process.getId(), null, null));
		// Both listings order by revisionid, giving 0, 1, 2 for the three revisions here.
		for (List<ProcessRevision> revisions : Arrays.asList(
				processService.listProcessRevisionByProcessId(process.getId()),
				processService.listProcessRevisionActivitiByProcessId(process.getId()))) {
			assertEquals(3, revisions.size());
			for (int i = 0; i < 3; i++)
				assertEquals(Integer.valueOf(i), revisions.get(i).getRevisionid());
		}
	}

	/**
	 * Non-ASCII text must survive the round trip through the stored bytes, so the encoding used to
	 * write must match the one used to read. An unknown revision id fails in both directions.
	 */
	@Test
	public void layoutIsReadBackUnchanged() {
		Integer id = newProcess("layout").getActiverevisionId();
		String layout = "<布局 name='Größe'/>";
		processService.saveProcessRevisionLayout(id, layout);
		assertEquals(layout, processService.getProcessRevisionLayout(id));
		assertThrows("the processRevision not found!", () -> processService.getProcessRevisionLayout(-1));
		assertThrows("the processRevision not found!",
				() -> processService.saveProcessRevisionLayout(-1, layout));
	}

	/**
	 * A new revision does not become active by itself. After activation, getProcess and the DTO
	 * both show the new id at once, so no stale cached process is served, and the process still
	 * has exactly 2 revisions.
	 */
	@Test
	public void activateRepointsTheProcessAndEvictsTheCache() {
		Process process = newProcess("activate");
		Integer first = process.getActiverevisionId();
		ProcessRevision second = processService.createProcessRevision(process.getId());
		assertEquals(first, processService.getProcess(process.getId()).getActiverevisionId());
		assertEquals(first, processPubService.getProcessDTO(process.getId()).getActiverevisionId());

		processService.activateProcessRevision(second.getId());
		assertEquals(second.getId(), processService.getProcess(process.getId()).getActiverevisionId());
		assertEquals(second.getId(), processPubService.getProcessDTO(process.getId()).getActiverevisionId());
		assertEquals(2, processService.listProcessRevisionByProcessId(process.getId()).size());
		assertThrows("the processRevision not found!", () -> processService.activateProcessRevision(-1));
	}

	/**
	 * The copy gets the next number (2), the source's layout, remark and wfprocessid, and the
	 * logged-in user (9). It has no process document link, although the source has 11.
	 */
	@Test
	public void duplicateCopiesTheRevisionButNotItsDocument() {
		Process process = newProcess("duplicate");
		Integer id = process.getActiverevisionId();
		processService.saveProcessRevision(new ProcessRevisionEntity(id, "wf", null, null, null,
				null, 2, "copy me", 1, process.getId(), 11, null));
		processService.saveProcessRevisionLayout(id, "layout");
		login(9);
		ProcessRevision copy = processService.duplicateProcessRevision(id);

		assertEquals(Integer.valueOf(2), copy.getRevisionid());
		assertEquals("layout", processService.getProcessRevisionLayout(copy.getId()));
		assertEquals("copy me", copy.getRemark());
		assertEquals("wf", copy.getWfprocessid());
		assertNull(copy.getProcessDocumentId());
		assertEquals(Integer.valueOf(9), copy.getRevisionuserid());
		assertThrows("the processRevision not found!", () -> processService.duplicateProcessRevision(-1));
	}

	/**
	 * Deleting removes the revision, and deleting the unknown id -1 returns without an exception.
	 */
	@Test
	public void deleteRevisionIgnoresUnknownIds() {
		ProcessRevision revision = processService.createProcessRevision(newProcess("delete revision").getId());
		processService.deleteProcessRevision(revision.getId());
		assertNull(processService.getProcessRevision(revision.getId()));
		processService.deleteProcessRevision(-1);
	}

	/**
	 * Builds an unsaved document for snapshot "snapshot". The branch also sets the app id, so a
	 * later read shows which save's fields were kept. The content given here is not stored by
	 * saveProcessDocument, as the next test checks.
	 */
	private static ProcessDocumentEntity document(String processId, String branchId) throws Exception {
		ProcessDocumentEntity document = new ProcessDocumentEntity();
		document.setProcessId(processId);
		document.setSnapshotId("snapshot");
		document.setBranchId(branchId);
		document.setProcessAppId("app " + branchId);
		document.setContent(new SerialClob("given".toCharArray()));
		return document;
	}

	@Test
	public void saveDocumentMatchesByProcessAndSnapshot() throws Exception {
		// A random process id means the shared database holds no matching document beforehand.
		String processId = UUID.randomUUID().toString();
		ProcessDocument saved = processService.saveProcessDocument(document(processId, "one"));
		assertNotNull(saved.getId());
		assertNull(processService.getProcessDocumentContent(saved.getId()));

		// Without an id, a save matching an existing process and snapshot updates that row (same
		// id) with the new branch and app id instead of adding one.
		ProcessDocument matched = processService.saveProcessDocument(document(processId, "two"));
		assertEquals(saved.getId(), matched.getId());
		ProcessDocument found = processService.getProcessDocument(processId, "snapshot");
		assertEquals(saved.getId(), found.getId());
		assertEquals("two", found.getBranchId());
		assertEquals("app two", found.getProcessAppId());
		assertNull(processService.getProcessDocument(processId, "other"));

		ProcessDocumentEntity unknown = document(processId, "three");
		unknown.setId(-1);
		assertThrows("the processDocument not found!", () -> processService.saveProcessDocument(unknown));
	}

	/**
	 * Content saved by saveProcessDocumentContent reads back unchanged by id or by process and
	 * snapshot. An unknown id or snapshot throws here, while getProcessDocument returns null.
	 */
	@Test
	public void documentContentIsReadBackUnchanged() throws Exception {
		String processId = UUID.randomUUID().toString();
		Integer id = processService.saveProcessDocument(document(processId, "b")).getId();
		String content = "<内容 text='Größe'/>";
		processService.saveProcessDocumentContent(id, content);
		assertEquals(content, processService.getProcessDocumentContent(id));
		assertEquals(content, processService.getProcessDocumentContent(processId, "snapshot"));
		assertThrows("the processDocument not found!", () -> processService.saveProcessDocumentContent(-1, content));
		assertThrows("the processDocument not found!", () -> processService.getProcessDocumentContent(-1));
		assertThrows("the processDocument not found!",
				() -> processService.getProcessDocumentContent(processId, "other"));
	}

	/**
	 * No ids or a null array delete nothing without failing; the unknown id -1 next to a real one
	 * is ignored.
	 */
	@Test
	public void deleteDocuments() throws Exception {
		Integer id = processService.saveProcessDocument(document(UUID.randomUUID().toString(), "a")).getId();
		processService.deleteProcessDocument();
		processService.deleteProcessDocument((Integer[]) null);
		processService.deleteProcessDocument(id, -1);
		assertNull(processService.getProcessDocument(id));
	}

	/**
	 * The first call creates a model with a positive id and stores it on the revision; the second
	 * returns the same id instead of making another. The model's name in Activiti's repository is
	 * compared with a fixed string, and String.valueOf bridges the Integer id to Activiti's String
	 * id.
	 */
	@Test
	public void activitiModelIsCreatedOnceAndKept() {
		Integer id = newProcess("activiti").getActiverevisionId();
		Integer modelId = processService.getProcessRevisionActiviti(id).getModelId();
		assertTrue(modelId > 0);
		assertEquals(modelId, processService.getProcessRevision(id).getModelId());
		assertEquals(modelId, processService.getProcessRevisionActiviti(id).getModelId());
		RepositoryService repositoryService = context.getBean(RepositoryService.class);
		assertEquals("版本1", repositoryService.getModel(String.valueOf(modelId)).getName());
	}

	/**
	 * Each call builds a new DTO from the stored fields. A value put into the
	 * "processService.processDTO" cache under "Process_" plus the id is gone after the next call,
	 * so that call evicts the key instead of reading it.
	 */
	@Test
	public void processDTOIsFreshEachCall() {
		Process process = newProcess("dto");
		ProcessDTO dto = processPubService.getProcessDTO(process.getId());
		assertEquals(process.getId(), dto.getId());
		assertEquals("dto", dto.getProcessname());
		assertEquals(Double.valueOf(2.5), dto.getTimeLimit());
		assertEquals(Integer.valueOf(5), dto.getCreatedUserId());
		assertEquals("guid", dto.getGuid());
		assertEquals(process.getActiverevisionId(), dto.getActiverevisionId());
		assertNotSame(dto, processPubService.getProcessDTO(process.getId()));

		Cache cache = context.getBean(CacheManager.class).getCache("processService.processDTO");
		cache.put("Process_" + process.getId(), dto);
		processPubService.getProcessDTO(process.getId());
		assertNull(cache.get("Process_" + process.getId()));
	}

	/**
	 * The assemblers map null to null, and a null list to an empty list. ProcessRevisionEntity's
	 * twelve arguments run id, wfprocessid, layout, user, revision date, modify date, modified,
	 * remark, revisionid, processId, processDocumentId, modelId, so 6, 7 and 8 come back as
	 * refProcessId, processDocumentId and modelId.
	 */
	@Test
	public void mappersToViewObjectsAndDTOs() {
		assertNull(VoPoProcessAssembler.po2voProcessRevision(null));
		assertNull(VoPoProcessAssembler.po2voProcessDocument(null));
		assertTrue(VoPoProcessAssembler.po2voListProcessRevision(null).isEmpty());

		ProcessRevisionEntity revision = new ProcessRevisionEntity(3, "wf",
				Parse.string2BlobByte("layout"), 4, new Date(), new Date(), 1, "remark", 2, 6, 7, 8);
		ProcessRevisionVO vo = VoPoProcessAssembler.po2voListProcessRevision(
				Arrays.<ProcessRevision> asList(revision)).get(0);
		assertEquals(Integer.valueOf(6), vo.getRefProcessId());
		assertEquals(Integer.valueOf(8), vo.getModelId());
		assertEquals(Integer.valueOf(7), vo.getProcessDocumentId());
		assertEquals(revision.getRevisiondate(), vo.getRevisiondate());

		assertArrayEquals(revision.getLayoutcontent(), ProcessDTOConverter.toDTO(revision).getLayoutcontent());
		assertEquals(Integer.valueOf(6), ProcessDTOConverter.toDTO(revision).getProcessId());

		// Only the identifying fields are checked, since ProcessDocumentVO has no content.
		ProcessDocumentEntity document = new ProcessDocumentEntity(1);
		document.setProcessId("p");
		document.setSnapshotId("s");
		document.setBranchId("b");
		ProcessDocumentVO documentVO = VoPoProcessAssembler.po2voProcessDocument(document);
		assertEquals("p", documentVO.getProcessId());
		assertEquals("s", documentVO.getSnapshotId());
		assertEquals("b", documentVO.getBranchId());
	}
}
