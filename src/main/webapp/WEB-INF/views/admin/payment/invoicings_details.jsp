<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>结算记录</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/include/paymentb.jsp" %>
<h3>结算记录</h3>
<form id="filter" onsubmit="list.fnDraw(); return false">
	CPS渠道 <select name="bizchannelid" class="bcs"></select> <button>查询</button>
</form>
<fieldset><legend>修改</legend>
<form id="edit" onsubmit="return false">
	ID <input name="id" size="5" readonly> 应付 <input name="shouldPay" size="10"> 实付 <input name="realPay" size="10"> 备注 <input name="remark" size="30">
	<button onclick="postJson('invoic/update', filled(formData('#edit')), function (r) { show(r); list.fnDraw(); })">保存</button>
</form>
</fieldset>
<table id="list" class="display">
	<thead><tr><th>ID</th><th>渠道</th><th>游戏</th><th>开始</th><th>结束</th><th>应付</th><th>实付</th><th>结算时间</th><th>备注</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
$.getJSON(ctx + '/invoic/initpage', function (r) { options('.bcs', r.bc, '全部'); });
var list = grid('#list', 'invoic/query', ['id', 'channelName', 'kindid', 'sdate', 'edate', 'shouldPayText', 'realPayText', 'addtimeText', 'remark',
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row;
		return '<button onclick="edit(' + id + ')">修改</button> <button onclick="removeIt(' + id + ')">删除</button>'; }}],
	function () { return formData('#filter'); });
function edit(id) { var r = rows[id]; $('#edit [name=id]').val(id); $('#edit [name=shouldPay]').val(r.shouldPay); $('#edit [name=realPay]').val(r.realPay); $('#edit [name=remark]').val(r.remark); }
function removeIt(id) { if (confirm('删除结算 ' + id + '?')) postJson('invoic/remove', {id: String(id)}, function (r) { show(r); list.fnDraw(); }); }
</script>
</body>
</html>
