package org.torrirex.web;

import org.torrirex.parameter.Parameters;

/**
 * Interface to resolve aurora URIs
 *
 */
public interface URIManager {

	/**
	 * Returns an URI to handle the comma-separated relativePath and the parameters
	 * <p/>
	 * Performs as ${rootWebPath}/[relativePath]?[parameters], where parameters is a query String
	 * acomplished from the given parameters
	 *
	 * @param relativePath the URI context (before root web path and the parameters) of the requested resource
	 * @param parameters   query parameters to apply
	 * @return the url
	 */
	public String getURI(String relativePath, Parameters parameters);

    /**
     * Returns an URI to handle the comma-separated relativePath and the parameters
     * <p/>
     * Performs as ${rootWebPath}/[relativePath]?[parameters], where parameters is a query String
     * acomplished from the given parameters
     *
     * @param relativePath the URI context (before root web path and the parameters) of the requested resource
     * @param parameters   query parameters to apply
     * @return the url
     */
    public String getURI(String relativePath, String parameters);

	/**
	 * Returns an URI to handle the relativePath in the web applicaiton's root (includes an initial slash):
	 * <p/>
	 * Performs as ${rootWebPath}${path}, where path must start with '/'
	 *
	 * @param path the path in the web application's root
	 * @return the url
	 */
	public String getURI(String path);

	/**
	 * Returns the URI to a dataset
	 *
	 * @param dataSetName dataSetName the dataset name
	 * @return the URI to a dataset
	 */
	public String getDataSetURI(String dataSetName);

	/**
	 * Returns the URI to a dataset
	 *
	 * @param dataSetName dataSetName the dataset name
	 * @param parameters parameters parameters used to render dataset
	 * @return the URI to a dataset
	 */
	public String getDataSetURI(String dataSetName, Parameters parameters);

	/**
	 * Returns the URI to a image
	 *
	 * @param imageName imageName the image name
	 * @param parameters parameters used to create image
	 * @return the URI to a image
	 */
	public String getImageURI(String imageName, Parameters parameters);

    /**
     * Returns the URI to a image
     *
     * @param imageName imageName the image name
     * @param parameters parameters used to create image
     * @return the URI to a image
     */
    public String getImageURI(String imageName, String parameters);
    
    /**
	 * Returns the URI to a image
	 *
	 * @param imageName imageName the image name
	 * @param size the image size
	 * @return the URI to a image
	 */
	public String getImageURI(String imageName, int size);
	
    /**
	 * Returns the URI to a image
	 *
	 * @param imageName imageName the image name
	 * @return the URI to a image
	 */
	public String getImageURI(String imageName);
	
	/**
	 * Returns the URI to an image given by a resource name
	 *
	 * @param resourceName the resource name
	 * @return the URI to the image
	 */
	public String getImageURIByResource(String resourceName);

}
