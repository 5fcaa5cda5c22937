/* Stand-in for the Android repackaging of JAXB, which no registry serves: only what Recipes4U calls. */
package ae.javax.xml.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface XmlAccessorType {
	/**
	 * No default here, unlike JAXB, where value defaults to PUBLIC_MEMBER.
	 */
	XmlAccessType value();
}
