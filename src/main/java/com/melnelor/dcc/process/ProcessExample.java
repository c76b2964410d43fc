/*
 * Runs the process service once from the command line: it builds the Spring context, logs in user
 * 1, creates a process named by args[0] and stores args[1] as the layout of its active revision.
 * It then makes that revision's Activiti model and prints the process, each of its revisions and
 * the layout read back. Both arguments must be given, or reading args[1] throws.
 */
package com.melnelor.dcc.process;

import com.melnelor.bdf.base.session.SessionContent;
import com.melnelor.dcc.process.assembler.VoPoProcessAssembler;
import com.melnelor.dcc.process.dto.ProcessDTO;
import com.melnelor.dcc.process.entity.model.Process;
import com.melnelor.dcc.process.entity.model.ProcessEntity;
import com.melnelor.dcc.process.pubService.ProcessPubService;
import com.melnelor.dcc.process.service.ProcessService;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.vo.business.ProcessRevisionVO;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Example start: creates a process named by the first argument, saves the second as the layout of
 * its active revision, opens that revision's Activiti model and prints the results.
 */
public class ProcessExample {

	public static void main(String[] args) {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
				"applicationContext.xml")) {
			ProcessService processService = (ProcessService) context.getBean("processService");
			ProcessPubService processPubService = (ProcessPubService) context
					.getBean("processPubService");
			UserDTO user = new UserDTO();
			user.setId(1);
			// The services read the logged-in user from SessionContent, so it is set before the
			// first call; the tests show new revisions taking their user from it.
			SessionContent.setLoginUser(user);

			// The ten arguments follow the Process fields: name, time limit, created time, creator
			// id, remark, number rule, guid, resource name, active revision id, type. saveProcess
			// fills in the created time, as the tests check.
			Process process = new ProcessEntity(args[0], null, null, user.getId(), null, null,
					null, null, null, null);
			processService.saveProcess(process);
			processService.saveProcessRevisionLayout(process.getActiverevisionId(), args[1]);
			// Creates the revision's Activiti model on the first call and stores its id, which the
			// revision loop below prints; the returned revision is not needed here.
			processService.getProcessRevisionActiviti(process.getActiverevisionId());

			ProcessDTO dto = processPubService.getProcessDTO(process.getId());
			System.out.println("process " + dto.getId() + " '" + dto.getProcessname()
					+ "' created " + dto.getCreatedTime() + " by user " + dto.getCreatedUserId()
					+ ", active revision " + dto.getActiverevisionId());
			for (ProcessRevisionVO vo : VoPoProcessAssembler.po2voListProcessRevision(processService
					.listProcessRevisionByProcessId(process.getId()))) {
				System.out.println("revision " + vo.getRevisionid() + " (id " + vo.getId()
						+ ") by user " + vo.getRevisionuserid() + ", Activiti model "
						+ vo.getModelId());
			}
			System.out.println("layout: "
					+ processService.getProcessRevisionLayout(process.getActiverevisionId()));
		}
	}
}
