package ics.eaat.concretemodeller.controller;

import ics.eaat.abstractcanvas.CanvasBase;

/**
 * Base of the canvases of the concrete modeller.
 * @param <T> the kind of node on the canvas
 */
public abstract class ConcreteCanvasBase<T> extends CanvasBase<T>
{
}
