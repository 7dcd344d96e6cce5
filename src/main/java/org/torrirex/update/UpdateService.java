/*
 * Abstract update service identified by the fixed id UpdateService, the key under which the
 * application's service registry stores it and returns it.
 */
package org.torrirex.update;

import org.torrirex.ApplicationContext;
import org.torrirex.service.AbstractService;
import org.torrirex.service.Service;

/**
 * Interface for update service
 *
 */
public abstract class UpdateService extends AbstractService {

	/**
	 * Service id
	 */
	public static final String ID = "UpdateService";

	/**
	 * The cast means that a service of another type registered under this id fails here with
	 * ClassCastException.
	 */
	public static UpdateService getInstance() {
		return (UpdateService) ApplicationContext.getApplication().getService(ID);
	}

	@Override
	public final String getId() {
		return ID;
	}

	@Override
	public Class<? extends Service> getServiceClass() {
		return UpdateService.class;
	}

}
