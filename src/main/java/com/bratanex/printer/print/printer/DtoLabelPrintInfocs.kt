/*
 * Holds one positioned text element in the form that WPosPrinter serialises into its JSON request
 * body.
 */
package com.bratanex.printer.print.printer

/**
 * WPosPrinter fills left and top from coordinateX and coordinateY, and it always sets newRow to
 * true.
 */
class DtoLabelPrintInfocs(var text: String, var left: Int, var top: Int,
                          /**
                           * 字体大小
                           */
                          var fontSize: Int,
                          /**
                           * 字体名称
                           */
                          var fontName: Int,
                          /**
                           * 是否粗体
                           */
                          var isBold: Boolean,
                          /**
                           * 是否换行
                           */
                          var newRow: Boolean)
