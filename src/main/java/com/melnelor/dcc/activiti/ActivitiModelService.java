package com.melnelor.dcc.activiti;

import org.activiti.engine.RepositoryService;
import org.activiti.engine.repository.Model;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("activitiModelService")
public class ActivitiModelService {
	@Autowired
	private RepositoryService repositoryService;

	/**
	 * Saves a new Activiti model with the given name and returns its id.
	 */
	public String save(String name) {
		Model model = repositoryService.newModel();
		model.setName(name);
		repositoryService.saveModel(model);
		return model.getId();
	}
}
