/*
 * Java binding for a compiled RenderScript script. The constructor loads the script from raw
 * resources and creates the element types it needs. The setters push the input allocation, width,
 * height and radius into the script's globals by index. forEach_root checks two allocations of
 * four unsigned bytes per cell and then runs the root kernel over them.
 */
package com.syletia.apollo;

import android.content.res.Resources;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;
import android.renderscript.Type;

public class ScriptC_apolloBlur extends ScriptC {
    private static final String __rs_resource_name = "apolloblur";
    // Constructor
    public  ScriptC_apolloBlur(RenderScript rs) {
        // Looks the raw resource up by name in the application's package. getIdentifier returns 0
        // when no such resource exists, and that id is passed on as is.
        this(rs,
             rs.getApplicationContext().getResources(),
             rs.getApplicationContext().getResources().getIdentifier(
             "apolloblur", "raw",
             rs.getApplicationContext().getPackageName()));
    }

    public  ScriptC_apolloBlur(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        // __U8_4 backs the type checks in forEach_root.
        __ALLOCATION = Element.ALLOCATION(rs);
        __F32 = Element.F32(rs);
        __U8_4 = Element.U8_4(rs);
    }

    private Element __ALLOCATION;
    private Element __F32;
    private Element __U8_4;
    private FieldPacker __rs_fp_ALLOCATION;
    private FieldPacker __rs_fp_F32;
    /**
     * Export indices must match the order of the script's globals: input 0, width 1, height 2,
     * radius 3.
     */
    private final static int mExportVarIdx_input = 0;
    private Allocation mExportVar_input;
    /**
     * Synchronized so the script global and the cached copy change together. The getter returns
     * that cached copy and does not read the value back from the script.
     */
    public synchronized void set_input(Allocation v) {
        setVar(mExportVarIdx_input, v);
        mExportVar_input = v;
    }

    public Allocation get_input() {
        return mExportVar_input;
    }

    private final static int mExportVarIdx_width = 1;
    private float mExportVar_width;
    public synchronized void set_width(float v) {
        setVar(mExportVarIdx_width, v);
        mExportVar_width = v;
    }

    public float get_width() {
        return mExportVar_width;
    }

    private final static int mExportVarIdx_height = 2;
    private float mExportVar_height;
    public synchronized void set_height(float v) {
        setVar(mExportVarIdx_height, v);
        mExportVar_height = v;
    }

    public float get_height() {
        return mExportVar_height;
    }

    private final static int mExportVarIdx_radius = 3;
    private float mExportVar_radius;
    public synchronized void set_radius(float v) {
        setVar(mExportVarIdx_radius, v);
        mExportVar_radius = v;
    }

    public float get_radius() {
        return mExportVar_radius;
    }

    private final static int mExportForEachIdx_root = 0;
    public void forEach_root(Allocation ain, Allocation aout) {
        // Both allocations need four unsigned bytes per cell, plus matching counts, extents, faces
        // and mipmaps. Any mismatch throws RSRuntimeException before the kernel runs.
        if (!ain.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        Type tIn = ain.getType();
        Type tOut = aout.getType();
        if ((tIn.getCount() != tOut.getCount()) ||
            (tIn.getX() != tOut.getX()) ||
            (tIn.getY() != tOut.getY()) ||
            (tIn.getZ() != tOut.getZ()) ||
            (tIn.hasFaces() != tOut.hasFaces()) ||
            (tIn.hasMipmaps() != tOut.hasMipmaps())) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }
        // Launch kernel
        forEach(mExportForEachIdx_root, ain, aout, null);
    }
}
