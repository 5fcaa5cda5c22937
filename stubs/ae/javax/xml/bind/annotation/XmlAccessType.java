/* Stand-in for the Android repackaging of JAXB, which no registry serves: only what Recipes4U calls. */
package ae.javax.xml.bind.annotation;

public enum XmlAccessType {
	/**
	 * Only FIELD here; JAXB also has PROPERTY, PUBLIC_MEMBER and NONE.
	 */
	FIELD
}
