/*
 * Declares the members-injection method for DiscipleApplication.EntryPoint. SingletonC implements
 * this interface, so calling the method on the singleton component injects that entry point's
 * fields.
 */
package uk.co.valroro.application;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = DiscipleApplication.class)
@GeneratedEntryPoint
public interface DiscipleApplication_EntryPoint_GeneratedInjector {
    void injectDiscipleApplication_EntryPoint(DiscipleApplication.EntryPoint entryPoint);
}
