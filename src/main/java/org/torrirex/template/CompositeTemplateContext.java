package org.torrirex.template;

/**
 * A composite context that allows for multiple contexts to be nested together.
 *
 */
public interface CompositeTemplateContext extends TemplateContext {

    /**
     * Adds a context to the composition.
     * 
     * @param context
     */
    public void addContext(TemplateContext context);

    /**
     * Removes a context from this composition.
     * 
     * @param context
     */
    public void removeContext(TemplateContext context);
}
