/*
 * Marker subtype of IdentifierGeneratorProvider that declares no methods of its own.
 */
package org.torrirex.persistence.identifier;

public interface TableIdentifierGeneratorProvider extends IdentifierGeneratorProvider {

}
