package org.torrirex.web;

import org.torrirex.parameter.Parameters;

/**
 * URI manager of the {@link DefaultWebService}: URIs start with the context path of its web
 * server; datasets are under <code>/dataset/name</code> and images under <code>/image/id</code>.
 *
 */
public class DefaultURIManager implements URIManager {

	/** Path of the dataset URIs. */
	public static final String DATASET_PATH = "dataset";

	/** Path of the image URIs, where the image servlet answers. */
	public static final String IMAGE_PATH = "image";

	private final WebServer webServer;

	DefaultURIManager(WebServer webServer) {
		this.webServer = webServer;
	}

	public String getURI(String relativePath, Parameters parameters) {
		StringBuilder query = new StringBuilder();
		if (parameters != null) {
			for (String name : parameters.getNames()) {
				query.append(query.length() == 0 ? "" : "&").append(DefaultWebServer.encode(name)).append('=')
						.append(DefaultWebServer.encode(parameters.getString(name)));
			}
		}
		return getURI(relativePath, query.toString());
	}

	public String getURI(String relativePath, String parameters) {
		String uri = getURI("/" + relativePath);
		return parameters == null || parameters.isEmpty() ? uri : uri + "?" + parameters;
	}

	public String getURI(String path) {
		return webServer.getContextPath() + path;
	}

	public String getDataSetURI(String dataSetName) {
		return getDataSetURI(dataSetName, null);
	}

	public String getDataSetURI(String dataSetName, Parameters parameters) {
		return getURI(DATASET_PATH + "/" + dataSetName, parameters);
	}

	public String getImageURI(String imageName, Parameters parameters) {
		return getURI(IMAGE_PATH + "/" + imageName, parameters);
	}

	public String getImageURI(String imageName, String parameters) {
		return getURI(IMAGE_PATH + "/" + imageName, parameters);
	}

	/**
	 * Returns the URI to an image rendered at the given size for both width and height.
	 */
	public String getImageURI(String imageName, int size) {
		return getImageURI(imageName, "size=" + size);
	}

	public String getImageURI(String imageName) {
		return getImageURI(imageName, (String) null);
	}

	/**
	 * Returns the URI to an image given by a resource name: the image of that id.
	 */
	public String getImageURIByResource(String resourceName) {
		return getImageURI(resourceName);
	}
}
